package app.feature.map;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface MapFragmentInjector {
    void injectFragment39();
}
