package app.feature.account;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface AccountFragmentInjector {
    void injectFragment1();
}
