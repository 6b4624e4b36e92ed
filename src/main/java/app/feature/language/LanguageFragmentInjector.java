package app.feature.language;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface LanguageFragmentInjector {
    void injectFragment35();
}
