package app.feature.home;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface HomeFragmentInjector {
    void injectFragment24();
}
