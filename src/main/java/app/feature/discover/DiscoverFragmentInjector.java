package app.feature.discover;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface DiscoverFragmentInjector {
    void injectFragment14();
}
