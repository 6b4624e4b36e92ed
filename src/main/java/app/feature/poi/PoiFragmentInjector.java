package app.feature.poi;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface PoiFragmentInjector {
    void inject();
}
