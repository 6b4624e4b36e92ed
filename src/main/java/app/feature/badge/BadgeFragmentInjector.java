package app.feature.badge;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface BadgeFragmentInjector {
    void injectFragment5();
}
