package app.feature.guide;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface GuideStepFragmentInjector {
    void injectFragment23();
}
