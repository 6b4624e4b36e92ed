package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import java.time.ZonedDateTime

/**
 * An item of the event's notification inbox. The JSON names the kind in "type": "article",
 * "official_results", "participant_finished", "participant_passed" or "participant_started"
 * (read by app.moshi.ModelAdapterFactory). An article notification's [id] is the article's id.
 */
sealed class Notification {
    abstract val id: Long
    abstract val title: String?
    abstract val createdAt: ZonedDateTime

    data class Article(
        override val id: Long,
        override val title: String? = null,
        @Json(name = "created_at") override val createdAt: ZonedDateTime,
    ) : Notification()

    data class OfficialResults(
        override val id: Long,
        override val title: String? = null,
        @Json(name = "created_at") override val createdAt: ZonedDateTime,
    ) : Notification()

    data class ParticipantFinished(
        override val id: Long,
        override val title: String? = null,
        @Json(name = "created_at") override val createdAt: ZonedDateTime,
        val participant: Participant,
    ) : Notification()

    data class ParticipantPassed(
        override val id: Long,
        override val title: String? = null,
        @Json(name = "created_at") override val createdAt: ZonedDateTime,
        val participant: Participant,
    ) : Notification()

    data class ParticipantStarted(
        override val id: Long,
        override val title: String? = null,
        @Json(name = "created_at") override val createdAt: ZonedDateTime,
        val participant: Participant,
    ) : Notification()
}
