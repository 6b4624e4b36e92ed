package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/**
 * A widget in the event's shortcut list (GET events/{id}/widgets, "fields" flattened by
 * ShortcutListConverter) and in the timeline's shortcut row.
 */
data class ListShortcut(
    @JvmField val id: Long,
    @JvmField val name: String? = null,
    @JvmField val subtitle: String? = null,
    @JvmField val description: String? = null,
    @JvmField @Json(name = "btn_url") val btnUrl: String? = null,
    @JvmField @Json(name = "btn_text") val btnText: String? = null,
)
