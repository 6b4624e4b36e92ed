package app.feature.result;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface ResultFragmentInjector {
    void injectFragment55();
}
