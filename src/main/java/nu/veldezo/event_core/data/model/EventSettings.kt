package nu.veldezo.event_core.data.model

import android.app.NotificationManager
import androidx.core.app.NotificationManagerCompat
import com.squareup.moshi.Json

/**
 * A profile's (or an anonymous user's) settings for one event: role, start number, and which
 * notifications and tracking are on. Sent and read under "event_settings".
 */
data class EventSettings(
    @JvmField val role: ProfileRole? = null,
    @JvmField @Json(name = "event_id") val eventId: Long? = null,
    @JvmField @Json(name = "gps_enabled") val gpsEnabled: Boolean = false,
    @JvmField @Json(name = "general_updates") val general: Boolean = false,
    @JvmField @Json(name = "live_tracking_updates") val live: Boolean = false,
    @JvmField @Json(name = "checkin_enabled") val checkinEnabled: Boolean = false,
    @JvmField val newsletter: Boolean = false,
    @JvmField @Json(name = "start_number") val startNumber: String? = null,
    @JvmField @Json(name = "start_number_settings") val startNumberSettings: Map<String, Any?>? = null,
    @JvmField val setup: Boolean? = null,
) {
    val generalUpdates: Boolean
        get() = general

    val liveTrackingUpdates: Boolean
        get() = live

    val trackingUpdates: Boolean
        get() = live

    val gpsTracking: Boolean
        get() = gpsEnabled

    val newsletterEnabled: Boolean
        get() = newsletter

    val profile_role: ProfileRole?
        get() = role

    /** Whether notifications of the "general" channel may be shown. */
    fun hasGeneral(permissionManager: NotificationManagerCompat): Boolean =
        isChannelEnabled(permissionManager, "general")

    /** Whether notifications of the "live_tracking" channel may be shown. */
    fun hasLive(permissionManager: NotificationManagerCompat): Boolean =
        isChannelEnabled(permissionManager, "live_tracking")

    private fun isChannelEnabled(manager: NotificationManagerCompat, channelId: String): Boolean =
        manager.areNotificationsEnabled() &&
            manager.getNotificationChannel(channelId)?.importance != NotificationManager.IMPORTANCE_NONE
}
