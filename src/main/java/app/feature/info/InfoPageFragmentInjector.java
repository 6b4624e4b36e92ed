package app.feature.info;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface InfoPageFragmentInjector {
    void injectFragment26();
}
