package app.feature.selfie;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface SelfieFragmentInjector {
    void injectFragment59();
}
