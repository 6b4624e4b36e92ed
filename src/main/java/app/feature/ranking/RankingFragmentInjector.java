package app.feature.ranking;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface RankingFragmentInjector {
    void injectFragment53();
}
