package formatting

import java.time.Duration
import java.util.Locale

/**
 * Durations for countdowns and timers, split in days, hours, minutes, seconds and milliseconds.
 */
object DateTimeFormatter2 {

    /**
     * Hands the parts of [duration] to [block]. With [showDays] false the days are still passed,
     * and the hours are those left over after the whole days.
     */
    fun tick(
        duration: Duration,
        showDays: Boolean,
        block: (days: Long, hours: Long, minutes: Long, seconds: Long, millis: Long) -> Unit,
    ) {
        val hours = if (showDays) duration.toHours() else duration.toHoursPart().toLong()
        block(duration.toDays(), hours, duration.toMinutesPart().toLong(), duration.toSecondsPart().toLong(), duration.toMillisPart().toLong())
    }

    /**
     * H:MM:SS, or with [showDays] D:HH:MM:SS; without days the hours are those after the whole days.
     * A [pattern] (String.format with hours, minutes, seconds) replaces the default form.
     */
    fun formatDuration(duration: Duration, showDays: Boolean = false, pattern: String? = null): String {
        var text = ""
        tick(duration, showDays) { days, hours, minutes, seconds, _ ->
            text = when {
                pattern != null -> String.format(Locale.ROOT, pattern, hours, minutes, seconds)
                showDays -> String.format(Locale.ROOT, "%d:%02d:%02d:%02d", days, hours % 24, minutes, seconds)
                else -> String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
            }
        }
        return text
    }
}
