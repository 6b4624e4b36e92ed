package nu.veldezo.event_core.data.model

import java.time.ZonedDateTime

/** An entry of a race's programme (GET …/races/{raceId}/program). */
data class TimetableItem(
    @JvmField val time: ZonedDateTime? = null,
    @JvmField val title: String? = null,
    @JvmField val description: String? = null,
)
