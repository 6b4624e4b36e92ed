package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import java.time.ZonedDateTime

/** A news article of the event (GET events/{eventId}/articles/{id}); [content] is HTML. */
data class Article(
    @JvmField val id: Long,
    @JvmField val type: ArticleType = ArticleType.GENERAL,
    @JvmField val title: String? = null,
    @JvmField val subtitle: String? = null,
    @JvmField val date: ZonedDateTime,
    @JvmField val content: String = "",
    @JvmField @Json(name = "image_url") val imageUrl: String? = null,
    @JvmField val url: String? = null,
    @JvmField @Json(name = "button_text") val buttonText: String? = null,
    @JvmField @Json(name = "button_url") val buttonUrl: String? = null,
    @JvmField val sponsored: Boolean = false,
)
