package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import java.time.ZonedDateTime

/**
 * One block of the timeline header. The JSON names the kind in "type": "counter", "button" or
 * "statistics" (read by app.moshi.ModelAdapterFactory).
 */
sealed class TimelineHeaderComponent {

    /** A countdown to [date]. */
    data class Counter(
        val title: String? = null,
        val date: ZonedDateTime,
    ) : TimelineHeaderComponent()

    /** A coloured button with an optional icon. */
    data class Button(
        val text: String? = null,
        @Json(name = "text_color") val textColor: HeaderButtonColor = HeaderButtonColor.WHITE,
        val icon: Icon? = null,
        @Json(name = "icon_color") val iconColor: HeaderButtonColor = HeaderButtonColor.WHITE,
        val color: HeaderButtonColor = HeaderButtonColor.PRIMARY,
    ) : TimelineHeaderComponent()

    /** Figures shown in a row, e.g. the number of participants. */
    data class Statistics(
        val title: String? = null,
        val items: List<Statistic> = emptyList(),
    ) : TimelineHeaderComponent()

    data class Statistic(
        val value: Long = 0,
        val title: String? = null,
    )
}
