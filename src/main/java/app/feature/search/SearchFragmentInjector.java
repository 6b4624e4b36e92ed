package app.feature.search;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface SearchFragmentInjector {
    void injectFragment58();
}
