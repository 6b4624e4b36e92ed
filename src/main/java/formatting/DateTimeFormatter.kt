package formatting

import durations.splitDuration
import java.time.Duration

/**
 * Formats durations as countdown texts.
 */
object DateTimeFormatter {

    /**
     * Fills [pattern]'s placeholders in turn with the days, hours, minutes and seconds of
     * [duration] (and its milliseconds when [withMilliseconds]).
     */
    fun format(duration: Duration, withMilliseconds: Boolean, pattern: String): String {
        var text = ""
        duration.splitDuration(withMilliseconds) { days, hours, minutes, seconds, milliseconds ->
            text = String.format(pattern, days, hours, minutes, seconds, milliseconds)
        }
        return text
    }
}
