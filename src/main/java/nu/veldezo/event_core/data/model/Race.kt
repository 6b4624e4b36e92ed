package nu.veldezo.event_core.data.model

import android.content.Context
import android.graphics.Color
import androidx.room.ColumnInfo
import app.context.AppContext
import app.prefs.AppPreferences
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import jd.Route

/**
 * A race (distance) of an event; also the row of table "race". [distance] is in metres,
 * [averageSpeed] in m/s. [nameBanners] comes from the API only.
 */
@Entity(tableName = "race")
data class Race(
    @PrimaryKey @JvmField val id: Long,
    @JvmField val name: String? = null,
    @JvmField val start: ZonedDateTime,
    @JvmField val distance: Double = 0.0,
    @JvmField val state: RaceState = RaceState.BEFORE,
    @JvmField val sport: Sport = Sport.UNKNOWN,
    @ColumnInfo(name = "start_type") @JvmField @Json(name = "start_type") val startType: RaceStartType = RaceStartType.GUNTIME,
    @JvmField val statistics: RaceStats? = null,
    @JvmField val route: Route? = null,
    @JvmField val timelines: List<TimingLoop> = emptyList(),
    @ColumnInfo(name = "register_url") @JvmField @Json(name = "register_url") val registerUrl: String? = null,
    @ColumnInfo(name = "trigger_type") @JvmField @Json(name = "trigger_type") val triggerType: PassingTriggerType = PassingTriggerType.TIMELINE,
    @ColumnInfo(name = "average_speed") @JvmField @Json(name = "average_speed") val averageSpeed: Double = 0.0,
) {
    @Ignore
    @JvmField
    @Json(name = "name_banners")
    var nameBanners: List<String> = emptyList()

    val title: String?
        get() = name

    val startTime: ZonedDateTime
        get() = start

    val raceState: RaceState
        get() = state

    val timingLoops: List<TimingLoop>
        get() = timelines

    val registrationUrl: String?
        get() = registerUrl

    val passingTriggerType: PassingTriggerType
        get() = triggerType

    /** A marker colour of its own for each race id. */
    val color: Int
        get() = COLORS[(id % COLORS.size).toInt().let { if (it < 0) it + COLORS.size else it }]

    /** The course as map points; empty without a route. */
    fun path(): List<LatLng> = route?.points().orEmpty()

    fun latLngs(): List<LatLng> = path()

    fun route(): List<LatLng> = path()

    fun getCoordinates(): List<LatLng> = path()

    /** The moments the race starts; one start for now. */
    fun startTimes(): List<ZonedDateTime> = listOf(start)

    /** The distance in the unit picked in the settings, e.g. "21.1 km", "10 km" or "26.2 mi". */
    fun getDistanceText(): String {
        val unit = AppPreferences.getDistanceUnit()
        val length = distance / 1000.0 / unit.paceFactor
        return String.format(Locale.ROOT, if (length % 1.0 == 0.0) "%.0f %s" else "%.1f %s", length, AppContext.context.getString(unit.unitResId))
    }

    /** Distance and start time, e.g. "10 km · 09:30". */
    fun getSubtitle(): String = "${getDistanceText()} · ${start.format(TIME)}"

    /** Distance and start date and time, e.g. "10 km · 18 Apr 2027 09:30". */
    fun getDetails(): String = "${getDistanceText()} · ${start.format(DATE_TIME)}"

    /** Labels shown with the race: its distance and its start date and time. */
    fun fixedLabels(): List<String> = listOf(getDistanceText(), start.format(DATE_TIME))

    /** The race name, followed by its distance when [withDistance] is set. */
    @Suppress("UNUSED_PARAMETER")
    fun headerText(context: Context, withDistance: Boolean): String =
        if (withDistance) "${name.orEmpty()} (${getDistanceText()})" else name.orEmpty()

    private companion object {
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM yyyy HH:mm")
        val COLORS = intArrayOf(
            Color.parseColor("#1E88E5"), Color.parseColor("#E53935"), Color.parseColor("#43A047"),
            Color.parseColor("#FB8C00"), Color.parseColor("#8E24AA"), Color.parseColor("#00ACC1"),
        )
    }
}
