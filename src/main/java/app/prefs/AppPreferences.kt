/*
 * Keeps app settings in one SharedPreferences instance, storing lists as semicolon-joined strings
 * and missing ids as -1. defaultPreferences must be assigned before any method runs, since it is
 * lateinit. Each setter edits and calls apply, so reads see the change at once while the disk
 * write happens in the background.
 */
package app.prefs

import android.content.SharedPreferences
import ext.putValue
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.global.Feature
import java.util.Locale

object AppPreferences {

    lateinit var defaultPreferences: SharedPreferences

    fun getDistanceUnit(): UnitDistance {
        // Countries where miles are the default distance unit
        val isMiles =
            Locale.getDefault().country.toLowerCase(Locale.ROOT) in listOf(
                "us",
                "gb",
                "lr",
                "mm"
            )
        val defaultValue = if (isMiles) UnitDistance.MILES else UnitDistance.KILOMETERS
        // With nothing stored, a device in GB gets MILES. A stored name that matches no constant
        // makes first throw NoSuchElementException.
        return UnitDistance.values().first {
            it.name == defaultPreferences.getString(
                "unit_distance",
                defaultValue.name
            )
        }
    }

    fun getEnabledFeatures(): List<Feature> {
        // A missing key means every feature is enabled and an empty string means none. The empty
        // check comes first because splitting an empty string gives one blank item, which valueOf
        // would reject.
        return defaultPreferences.getString(
            "enabled_features",
            Feature.values().joinToString(";")
        )?.let {
            if (it.isEmpty()) {
                emptyList()
            } else {
                it.split(";").map { item -> Feature.valueOf(item) }
            }
        } ?: emptyList()
    }

    fun setEnabledFeatures(features: List<Feature>) {
        val str = features.joinToString(";")
        val editor = defaultPreferences.edit()
        editor.putValue("enabled_features" to str)
        editor.apply()
    }

    fun getNewsletterAsked(): List<Long> {
        return defaultPreferences.getString("newsletter_asked", null)?.let {
            if (it.isEmpty()) {
                emptyList()
            } else {
                // Entries that are not numbers become -1.
                it.split(";").map { item -> item.toLongOrNull() ?: -1 }
            }
        } ?: emptyList()
    }


    /**
     * -1 marks a missing value, so a stored -1 also reads back as null.
     */
    fun getSelectedEventId(): Long? = defaultPreferences.getLong(
        "selected_event_id",
        -1
    ).takeUnless { it == -1L }

    /**
     * Clearing writes -1 instead of removing the key.
     */
    fun clearLastViewedRankingRace() {
        val editor = defaultPreferences.edit()
        editor.putValue("last_viewed_ranking_race" to -1L)
        editor.apply()
    }

    fun clearLastViewedRanking() {
        val editor = defaultPreferences.edit()
        editor.putValue("last_viewed_ranking" to -1L)
        editor.apply()
    }

    fun clearLastViewedRace() {
        val editor = defaultPreferences.edit()
        editor.putValue("last_viewed_race" to -1L)
        editor.apply()
    }

    fun setSelectedEventId(value: Long?) {
        val editor = defaultPreferences.edit()
        editor.putValue("selected_event_id" to (value ?: -1L))
        editor.apply()
    }


    fun getWelcomeShown(): List<Long> {
        return defaultPreferences.getString("welcome_shown", null)?.let {
            if (it.isEmpty()) {
                emptyList()
            } else {
                it.split(";").map { item -> item.toLongOrNull() ?: -1 }
            }
        } ?: emptyList()
    }

        fun setWelcomeShown(list: List<Long>) {
            val editor = defaultPreferences.edit()
            // An empty list is saved as an empty string, which getWelcomeShown reads back as an
            // empty list.
            editor.putValue("welcome_shown" to list.joinToString(";"))
            editor.apply()
        }
}
