package app.feature.camera;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface CameraFragmentInjector {
    void injectFragment8();
}
