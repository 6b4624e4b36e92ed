package app.feature.notification;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface NotificationFragmentInjector {
    void injectFragment45();
}
