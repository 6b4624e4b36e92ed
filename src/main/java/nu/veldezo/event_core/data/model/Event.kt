/*
 * Event record mapped from JSON, with snake_case keys renamed through @Json. Every property except
 * id has a default, so only id is needed to construct one, and absent values become null, false or
 * an empty list. The derived latLng yields a position only when both coordinates are present. The
 * events list may nest further Events of the same shape, one level for each umbrella.
 */
package nu.veldezo.event_core.data.model

import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json
import java.time.ZonedDateTime

/**
 * An event as the event API returns it. The detail call adds application, register_url and
 * website; [events] holds the sub-events of an umbrella event.
 */
data class Event(
    @JvmField val id: Long,
    @JvmField val name: String? = null,
    @JvmField @Json(name = "start_date") val startDate: ZonedDateTime? = null,
    @JvmField val latitude: Double? = null,
    @JvmField val longitude: Double? = null,
    @JvmField val sports: List<Sport> = emptyList(),
    @JvmField @Json(name = "is_favorite") val isFavorite: Boolean = false,
    @JvmField val application: Application? = null,
    @JvmField @Json(name = "website") val websiteUrl: String? = null,
    @JvmField @Json(name = "external_url") val externalUrl: String? = null,
    @JvmField @Json(name = "register_url") val registerUrl: String? = null,
    @JvmField @Json(name = "privacy_policy_url") val privacyPolicyUrl: String? = null,
    @JvmField @Json(name = "terms_conditions_url") val termsConditionsUrl: String? = null,
    @JvmField @Json(name = "timeline_image") val timelineImage: String? = null,
    @JvmField @Json(name = "timeline_title") val timelineTitle: String? = null,
    @JvmField @Json(name = "timeline_subtitle") val timelineSubtitle: String? = null,
    @JvmField @Json(name = "tracking_image") val trackingImage: String? = null,
    @JvmField @Json(name = "tracking_title") val trackingTitle: String? = null,
    @JvmField @Json(name = "tracking_subtitle") val trackingSubtitle: String? = null,
    @JvmField @Json(name = "overlay_url") val overlayUrl: String? = null,
    @JvmField val events: List<Event>? = null,
) {
    /** The event's location, when it has one. */
    val latLng: LatLng?
        get() = if (latitude != null && longitude != null) LatLng(latitude, longitude) else null

    /**
     * Same value as isFavorite, offered under another name for callers that read saved.
     */
    val saved: Boolean
        get() = isFavorite

    /**
     * Function form of isFavorite with the British spelling; saved, isFavourite() and isFavorite
     * all read the same field.
     */
    fun isFavourite(): Boolean = isFavorite
}
