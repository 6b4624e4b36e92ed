package durations

import java.time.Duration

/**
 * Splits the duration into whole days, hours, minutes, seconds and milliseconds and hands them to
 * [action]. Without [withMilliseconds] the last part is 0.
 */
fun Duration.splitDuration(
    withMilliseconds: Boolean,
    action: (days: Long, hours: Int, minutes: Int, seconds: Int, milliseconds: Int) -> Unit,
) {
    action(
        toDays(),
        (toHours() % 24).toInt(),
        (toMinutes() % 60).toInt(),
        (seconds % 60).toInt(),
        if (withMilliseconds) (toMillis() % 1000).toInt() else 0,
    )
}
