package participants

import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

/**
 * Race click handler for [FindParticipantsFragment]: hands the chosen
 * race's `id` to the view model's `searchTrigger`.
 */
class RaceSelectedHandler(
    private val fragment: FindParticipantsFragment,
) : (Race) -> Unit {
    override fun invoke(race: Race) {
        // Only the id is passed on; RaceAdapter labels the race with id -1 as all participants.
        fragment.viewModel.searchTrigger.value = race.id
    }
}
