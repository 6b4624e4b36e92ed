package nu.veldezo.event_core.feature.ranking

import androidx.arch.core.util.Function
import nu.veldezo.event_core.data.model.Participant

/**
 * Whether the shown ranking holds a participant of the user's own.
 */
class ParticipantRankingMapper : Function<Participant?, Boolean> {
    override fun apply(input: Participant?): Boolean {
        return input != null
    }
}
