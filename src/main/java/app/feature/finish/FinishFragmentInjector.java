package app.feature.finish;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface FinishFragmentInjector {
    void injectFragment18();
}
