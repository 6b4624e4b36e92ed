package app.feature.sponsor;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface SponsorFragmentInjector {
    void injectFragment63();
}
