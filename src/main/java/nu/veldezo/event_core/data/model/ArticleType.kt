/*
 * Article kinds, read from the lowercase JSON strings general and featured.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

enum class ArticleType {
    @Json(name = "general")
    GENERAL,

    @Json(name = "featured")
    FEATURED,
}
