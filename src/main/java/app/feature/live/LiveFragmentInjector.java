package app.feature.live;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface LiveFragmentInjector {
    void injectFragment29();
}
