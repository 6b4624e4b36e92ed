package nu.veldezo.event_core.data.model

import android.os.Bundle
import androidx.navigation.NavDirections
import com.squareup.moshi.Json
import events.tracx.rekordlopet.R
import java.time.ZonedDateTime

/**
 * A participant of an event as the participants, rankings and following endpoints return it.
 */
data class Participant(
    @JvmField val id: Long,
    @JvmField @Json(name = "event_id") val eventId: Long = 0,
    @JvmField @Json(name = "race_id") val raceId: Long = 0,
    @JvmField @Json(name = "full_name") val full_name: String? = null,
    @JvmField @Json(name = "start_number") val startNumber: String? = null,
    @JvmField val description: String? = null,
    @JvmField val race: Race,
    @JvmField val status: Status = Status(),
    @JvmField val rank: Int? = null,
    @JvmField val distance: Double? = null,
    @JvmField val progress: Int = 0,
    @JvmField @Json(name = "start_time") val startTime: ZonedDateTime? = null,
    @JvmField @Json(name = "is_followed") val isFollowed: Boolean = false,
    @JvmField @Json(name = "is_available") val available: Boolean = true,
    @JvmField val profile: Profile? = null,
    @JvmField @Json(name = "overlay_url") val overlayUrl: String? = null,
) {
    /**
     * Where the participant is in the race; [order] sorts the followed participants on the map.
     * [raceState] is a field so that getRaceState() can be a plain function as well.
     */
    data class Status(
        @JvmField @Json(name = "race_state") val raceState: RaceState = RaceState.BEFORE,
        @JvmField val order: Int = 0,
    ) {
        fun getRaceState(): RaceState = raceState
    }

    /** Progress through the race, 0 to 100. */
    data class Stats(val progress: Int) {
        val text: String
            get() = "$progress%"

        fun percent(): Int = progress
    }

    val raceInfo: Status
        get() = status

    val state: Status
        get() = status

    val raceState: RaceState
        get() = status.raceState

    val following: Boolean
        get() = isFollowed

    val displayName: String
        get() = fullName()

    fun isFollowed(): Boolean = isFollowed

    fun isAvailable(): Boolean = available

    fun fullName(): String = full_name.orEmpty()

    fun displayName(): String = fullName()

    /** The start number with a leading "#", or an empty string without one. */
    fun displayNumber(): String = startNumber?.let { "#$it" } ?: ""

    /** Up to two capitals, from the first two words of the name. */
    fun initials(): String =
        fullName().split(" ").filter { it.isNotBlank() }.take(2).map { it.first().uppercaseChar() }.joinToString("")

    fun currentStats(): Stats = Stats(progress.coerceIn(0, 100))

    fun stats(): Stats = currentStats()

    fun toStats(): Stats = currentStats()

    /** Opens this participant's detail sheet. */
    fun toDirections(): NavDirections = object : NavDirections {
        override fun getActionId(): Int = R.id.action_global_participantDetailBottomSheetFragment

        override fun getArguments(): Bundle = Bundle().apply { putLong("participantId", id) }
    }

    fun detailsDirections(): NavDirections = toDirections()

    fun detailDirections(): NavDirections = toDirections()
}
