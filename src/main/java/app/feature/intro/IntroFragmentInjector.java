package app.feature.intro;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface IntroFragmentInjector {
    void injectFragment28();
}
