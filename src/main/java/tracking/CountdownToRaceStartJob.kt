package tracking

import androidx.lifecycle.LiveDataScope
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlinx.coroutines.delay
import nu.veldezo.event_core.data.model.Race

/**
 * Emits the time left until the race starts every second. Once the race has started, emits a zero duration and
 * stops.
 */
suspend fun LiveDataScope<Duration>.countDownToRaceStart(race: Race) {
    while (true) {
        // Measured from now in UTC; a start 90 seconds ahead emits 90 s, then about 89 s.
        val duration = Duration.between(ZonedDateTime.now(ZoneOffset.UTC), race.startTime)

        // A start already reached emits zero once and stops, so no negative duration is emitted.
        if (duration.isNegative || duration.isZero) {
            emit(Duration.ZERO)
            break
        } else {
            emit(duration)
        }

        delay(1000L)
    }
}
