package app.feature.media;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface MediaViewerFragmentInjector {
    void injectFragment42();
}
