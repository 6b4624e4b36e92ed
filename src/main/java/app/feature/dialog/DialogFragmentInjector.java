package app.feature.dialog;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface DialogFragmentInjector {
    void injectFragment13();
}
