package app.feature.team;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface TeamFragmentInjector {
    void injectFragment65();
}
