package app.feature.contact;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface ContactFragmentInjector {
    void injectFragment10();
}
