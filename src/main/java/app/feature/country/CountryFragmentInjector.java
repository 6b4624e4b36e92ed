package app.feature.country;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface CountryFragmentInjector {
    void injectFragment11();
}
