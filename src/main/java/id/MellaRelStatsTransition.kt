package id

import java.time.Duration
import java.time.ZonedDateTime
import java.util.Locale

/**
 * The change-over between two legs of a multi-sport relay: from the end of one leg ([from]) to
 * the start of the next ([to]).
 */
data class MellaRelStatsTransition(val from: ZonedDateTime?, val to: ZonedDateTime?) {

    /** Time of the change-over as M:SS, up to now while it is still running; empty before it starts. */
    fun duration(): String {
        val start = from ?: return ""
        val elapsed = Duration.between(start, to ?: ZonedDateTime.now()).let { if (it.isNegative) Duration.ZERO else it }
        val seconds = elapsed.seconds
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60)
    }
}
