package app.feature.news;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface NewsFragmentInjector {
    void injectFragment44();
}
