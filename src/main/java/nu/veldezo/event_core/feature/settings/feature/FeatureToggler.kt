package nu.veldezo.event_core.feature.settings.feature

import featureflags.FeatureSelection
import nu.veldezo.event_core.global.Feature
import app.prefs.AppPreferences

/**
 * Flips a feature: updates the persisted list of enabled features and the in-memory selection.
 */
object FeatureToggler : (Feature) -> Unit {
    override fun invoke(feature: Feature) {

        // The in-memory selection decides the direction; the stored list is then brought in line
        // without ever holding a duplicate.
        if (FeatureSelection.isSelected(feature)) {
            if (feature in AppPreferences.enabledFeatures) {
                // A new list is assigned instead of editing a copy, so the property itself is
                // written.
                AppPreferences.enabledFeatures = AppPreferences.enabledFeatures.toMutableList().apply {
                    this -= feature
                }
            }
            FeatureSelection.selected.remove(feature)
        } else {
            if (feature !in AppPreferences.enabledFeatures) {
                AppPreferences.enabledFeatures = AppPreferences.enabledFeatures.toMutableList().apply {
                    this += feature
                }
            }
            FeatureSelection.selected.add(feature)
        }
    }
}
