package app.feature.follow;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface FollowFragmentInjector {
    void injectFragment19();
}
