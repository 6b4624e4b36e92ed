package app.feature.share;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface ShareFragmentInjector {
    void injectFragment60();
}
