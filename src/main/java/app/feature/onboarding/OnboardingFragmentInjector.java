package app.feature.onboarding;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface OnboardingFragmentInjector {
    void injectFragment46();
}
