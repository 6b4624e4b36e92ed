package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import java.time.ZonedDateTime

/** A timing loop passed according to the phone's GPS, sent to the live server (POST passings). */
data class GpsPassing(
    @JvmField @Json(name = "timeline_id") val timelineId: Long,
    @JvmField @Json(name = "participant_id") val participantId: Long,
    @JvmField val time: ZonedDateTime,
)
