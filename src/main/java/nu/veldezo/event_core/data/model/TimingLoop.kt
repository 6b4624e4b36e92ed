package nu.veldezo.event_core.data.model

import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json

/**
 * A timing point of a race: where it is, how far into the race ([distance], metres) and at which
 * index of the route's points ([position]).
 */
data class TimingLoop(
    @JvmField val id: Long,
    @JvmField val name: String = "",
    @JvmField val type: TimingLoopType = TimingLoopType.SPLIT,
    @JvmField val distance: Double = 0.0,
    @JvmField val position: Int = 0,
    @JvmField val latitude: Double = 0.0,
    @JvmField val longitude: Double = 0.0,
    @JvmField val hidden: Boolean = false,
    @JvmField @Json(name = "is_speed_check") val isSpeedCheck: Boolean = false,
    @JvmField @Json(name = "is_gps_tracked") val isGpsTracked: Boolean = false,
    @JvmField @Json(name = "requires_start_location") val requiresStartLocation: Boolean = false,
) {
    fun latLng(): LatLng = LatLng(latitude, longitude)
}
