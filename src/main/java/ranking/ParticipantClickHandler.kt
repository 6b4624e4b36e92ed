/*
 * Handles a participant tap on the search screen by hiding the keyboard for the search bar, then
 * navigating to that participant's details directions.
 */
package ranking

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment
import ext.hideKeyboard

class ParticipantClickHandler(
    private val fragment: SearchRankingFragment,
) : (Participant) -> Unit {

    override fun invoke(data: Participant) {
        fragment.hideKeyboard(fragment.binding.searchBar)
        fragment.navController.navigate(
            data.detailsDirections()
        )
    }
}
