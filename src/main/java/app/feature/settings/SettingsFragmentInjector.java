package app.feature.settings;

import nu.veldezo.event_core.feature.settings.SettingsFragment;

/**
 * Fills the fields of SettingsFragment from the application graph (app.base.FragmentInjectors).
 */
public interface SettingsFragmentInjector {
    void injectSettingsFragment(SettingsFragment fragment);
}
