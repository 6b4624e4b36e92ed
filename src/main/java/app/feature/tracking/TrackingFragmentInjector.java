package app.feature.tracking;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface TrackingFragmentInjector {
    void injectFragment67();
}
