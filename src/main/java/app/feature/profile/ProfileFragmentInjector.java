package app.feature.profile;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface ProfileFragmentInjector {
    void injectFragment50();
}
