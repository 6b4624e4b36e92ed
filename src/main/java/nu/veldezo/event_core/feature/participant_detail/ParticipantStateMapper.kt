/*
 * Pairs a splits list with the race state of the participant fixed at construction.
 */
package nu.veldezo.event_core.feature.participant_detail

import androidx.arch.core.util.Function
import entities.SplitsResult
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState

class ParticipantStateMapper(private val participant: Participant?) :
    Function<SplitsResult?, Pair<List<*>, RaceState>> {
    override fun apply(input: SplitsResult?): Pair<List<*>, RaceState> {

        // Missing data falls back to defaults: a null input and a null participant give an empty
        // list and BEFORE.
        return Pair(
            input?.splits ?: listOf(),
            participant?.state?.getRaceState() ?: RaceState.BEFORE
        )
    }
}
