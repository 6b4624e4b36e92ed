package nu.veldezo.event_core.feature.timetable

import androidx.arch.core.util.Function
import nu.veldezo.event_core.data.model.Race

/**
 * The details line of a race (distance and start); null for no race.
 */
class RaceDetailsMapper : Function<Race?, String?> {
    override fun apply(race: Race?): String? = race?.getDetails()
}
