package flags

import app.prefs.AppPreferences
import nu.veldezo.event_core.global.Feature

/**
 * Which app features are on: those that the preferences list as enabled.
 */
class FeatureFlags {
    fun isEnabled(feature: Feature): Boolean = feature in AppPreferences.getEnabledFeatures()

    companion object {
        val instance = FeatureFlags()
    }
}
