package app.feature.checkin;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface CheckinFragmentInjector {
    void injectFragment9();
}
