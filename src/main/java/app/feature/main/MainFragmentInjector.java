package app.feature.main;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface MainFragmentInjector {
    void injectFragment38();
}
