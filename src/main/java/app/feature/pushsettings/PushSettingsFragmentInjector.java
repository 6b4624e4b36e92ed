package app.feature.pushsettings;

/**
 * Member injection of a fragment without injected fields; app.base.FragmentInjectors runs it.
 */
public interface PushSettingsFragmentInjector {
    void injectFragment51();
}
