package app.feature.login;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface LoginFragmentInjector {
    void injectFragment37();
}
