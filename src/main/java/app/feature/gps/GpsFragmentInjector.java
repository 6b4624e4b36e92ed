package app.feature.gps;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface GpsFragmentInjector {
    void injectFragment21();
}
