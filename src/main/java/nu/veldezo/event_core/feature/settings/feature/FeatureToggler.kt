package nu.veldezo.event_core.feature.settings.feature

import flags.FeatureFlags
import nu.veldezo.event_core.global.Feature
import app.prefs.AppPreferences

/**
 * Flips a feature: updates the persisted list of enabled features and the in-memory selection.
 */
object FeatureToggler : (Feature) -> Unit {
    override fun invoke(feature: Feature) {

        // The enabled state decides the direction; the stored list is then brought in line
        // without ever holding a duplicate.
        if (FeatureFlags.instance.isEnabled(feature)) {
            if (feature in AppPreferences.getEnabledFeatures()) {
                // A new list is stored instead of editing a copy, so the preference itself is
                // written.
                AppPreferences.setEnabledFeatures(AppPreferences.getEnabledFeatures().toMutableList().apply {
                    this -= feature
                })
            }
        } else {
            if (feature !in AppPreferences.getEnabledFeatures()) {
                AppPreferences.setEnabledFeatures(AppPreferences.getEnabledFeatures().toMutableList().apply {
                    this += feature
                })
            }
        }
    }
}
