package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import java.time.ZonedDateTime

/**
 * One item of the timeline feed or of a profile's activity. The JSON names the kind in "type":
 * "featured" or "selfie" (read by app.moshi.ModelAdapterFactory).
 */
sealed class ListUpdate {

    data class Featured(
        val id: Long = 0,
        @Json(name = "image_url") val imageUrl: String? = null,
        val tag: String? = null,
        val title: String? = null,
        val time: ZonedDateTime,
    ) : ListUpdate()

    data class Selfie(
        val id: Long,
        @Json(name = "image_url") val imageUrl: String? = null,
    ) : ListUpdate()
}
