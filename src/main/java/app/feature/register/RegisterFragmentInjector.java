package app.feature.register;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface RegisterFragmentInjector {
    void injectFragment54();
}
