package app.feature.startlist;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface StartlistFragmentInjector {
    void injectFragment64();
}
