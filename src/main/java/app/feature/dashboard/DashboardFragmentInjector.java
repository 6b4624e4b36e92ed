package app.feature.dashboard;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface DashboardFragmentInjector {
    void injectFragment12();
}
