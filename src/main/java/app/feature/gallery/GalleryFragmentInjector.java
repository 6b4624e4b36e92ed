package app.feature.gallery;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface GalleryFragmentInjector {
    void injectFragment20();
}
