/*
 * Each kind of parameters names its keys and values by overriding values(), and toBundle copies
 * that map into a Bundle for the analytics tracker. Only Long, Int, Boolean and String values are
 * copied, so a kind whose field is null logs without that key.
 */
package analytics

import android.os.Bundle

/**
 * The parameters of an [AnalyticsEvent]; [toBundle] gives them as Firebase logs them.
 * The kinds without fields log no parameters.
 */
sealed class AnalyticsParams {

    /**
     * Empty by default, so kinds that don't override it give an empty bundle.
     */
    protected open fun values(): Map<String, Any?> = emptyMap()

    fun toBundle(): Bundle {
        val bundle = Bundle()
        for ((key, value) in values()) {
            // There is no else branch, so null and any other type are skipped rather than stored
            // as null.
            when (value) {
                is Long -> bundle.putLong(key, value)
                is Int -> bundle.putInt(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is String -> bundle.putString(key, value)
            }
        }
        return bundle
    }

    /**
     * The default parameters of an AnalyticsEvent built without any.
     */
    object None : AnalyticsParams()

    object Lifecycle : AnalyticsParams()

    /** No parameters; an id other than 0 is logged as "id". */
    open class Basic(val id: Long = 0L, flags: Int = 0) : AnalyticsParams() {
        /**
         * Basic(7) gives {"id": 7L}, which is stored with putLong; Basic() gives an empty map, so
         * no "id" key is logged.
         */
        override fun values(): Map<String, Any?> = if (id != 0L) mapOf("id" to id) else emptyMap()
    }

    /**
     * Inherits Basic's values, so Simple(3) also logs "id" as 3.
     */
    class Simple(id: Long = 0L, flags: Int = 0) : Basic(id, flags)

    class Details : AnalyticsParams()

    class View : AnalyticsParams()

    class Default : AnalyticsParams()

    class ScreenName(val screenName: String) : AnalyticsParams() {
        override fun values(): Map<String, Any?> = mapOf("screen_name" to screenName)
    }

    class ProfileView(val hasEvents: Boolean) : AnalyticsParams() {
        override fun values(): Map<String, Any?> = mapOf("has_events" to hasEvents)
    }

    class Photo(val overlay: String?) : AnalyticsParams() {
        /**
         * A null overlay is skipped by toBundle, so that event is logged with an empty bundle.
         */
        override fun values(): Map<String, Any?> = mapOf("overlay" to overlay)
    }

    class ParticipantId(val participantId: Long) : AnalyticsParams() {
        override fun values(): Map<String, Any?> = mapOf("participant_id" to participantId)
    }

    class EventData(val eventId: Long, val eventName: String?) : AnalyticsParams() {
        /**
         * EventData(5, null) yields a bundle holding only event_id = 5L, because the null name is
         * dropped.
         */
        override fun values(): Map<String, Any?> = mapOf("event_id" to eventId, "event_name" to eventName)
    }

    class SocialData(val social: String?) : AnalyticsParams() {
        override fun values(): Map<String, Any?> = mapOf("social" to social)
    }

    class RaceClick(val raceId: Long, val raceName: String?) : AnalyticsParams() {
        override fun values(): Map<String, Any?> = mapOf("race_id" to raceId, "race_name" to raceName)
    }

    class EventUpdateClick(val updateId: Long, val updateTitle: String?) : AnalyticsParams() {
        override fun values(): Map<String, Any?> = mapOf("update_id" to updateId, "update_title" to updateTitle)
    }

    class LiveTrackingClick : AnalyticsParams()

    class Sponsor(val sponsorId: Long, val sponsorName: String?) : AnalyticsParams() {
        override fun values(): Map<String, Any?> = mapOf("sponsor_id" to sponsorId, "sponsor_name" to sponsorName)
    }

    class Timetable(val timetableId: Long, val timetableName: String?) : AnalyticsParams() {
        override fun values(): Map<String, Any?> = mapOf("timetable_id" to timetableId, "timetable_name" to timetableName)
    }

    class CustomShortcut(val shortcutId: Long, val shortcutName: String?) : AnalyticsParams() {
        override fun values(): Map<String, Any?> = mapOf("shortcut_id" to shortcutId, "shortcut_name" to shortcutName)
    }
}
