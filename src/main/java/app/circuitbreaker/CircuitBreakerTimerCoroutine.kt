/*
 * Counts down one minute for a LiveData builder: it emits the formatted remaining time and, at
 * zero, sets the view model's finished flag and returns.
 */
package app.circuitbreaker

import androidx.lifecycle.LiveDataScope
import formatting.DateTimeFormatter2
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogViewModel

// Emits the remaining time until one minute after the start, once per second.
suspend fun LiveDataScope<String>.runTimer(
    startTime: LocalDateTime,
    viewModel: CircuitBreakerDialogViewModel,
) {
    val endTime = startTime.plusSeconds(60L)

    while (true) {
        // Clamped to zero so that a start more than 60 seconds ago finishes at once instead of
        // formatting a negative duration.
        val duration = Duration.between(LocalDateTime.now(), endTime)
            .takeIf { !it.isNegative } ?: Duration.ZERO

        if (duration == Duration.ZERO) {
            viewModel.finished.value = true
            return
        }

        emit(
            DateTimeFormatter2.formatDuration(
                duration = duration,
                showDays = false,
                null
            )
        )
        delay(1000L)
    }
}
