package app.feature.donation;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface DonationFragmentInjector {
    void injectFragment15();
}
