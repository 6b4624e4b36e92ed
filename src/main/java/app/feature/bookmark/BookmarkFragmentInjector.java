package app.feature.bookmark;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface BookmarkFragmentInjector {
    void injectFragment6();
}
