/*
 * Reacts to each new race by asking the view model for that race's rankings, passing the race
 * state to the results adapter so its rows redraw, and filling the header's title, state label and
 * official label to match the state.
 */
package ranking

import events.tracx.rekordlopet.R
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.ranking.RankingListFragment
import androidx.lifecycle.Observer

class RaceHeaderObserver(private val fragment: RankingListFragment) : Observer<Race?> {

    override fun onChanged(value: Race?) {
        // A null race leaves the rankings, the adapter and the header untouched.
        value?.let { race ->
            // Request update
            fragment.viewModel.loadRankings(race.id)

            // Set new race state
            fragment.resultsAdapter.apply {
                // Setting raceState does not redraw anything by itself; the range notification
                // after it rebinds all currentList.size rows so each picks up the new state.
                raceState = race.state

                // The rows are bound again with the new state.
                notifyItemRangeChanged(0, currentList.size)
            }

            // Set header contents
            with(fragment.binding) {
                title.text = race.name
                // Any state other than BEFORE, DURING and AFTER leaves both labels with whatever
                // text they already had, while the title is still updated.
                when (race.state) {
                    RaceState.BEFORE -> {
                        stateLabel.text = fragment.getString(R.string.ranking_header_state_before)
                        officialLabel.text = ""
                    }
                    RaceState.DURING -> {
                        stateLabel.text = fragment.getString(R.string.ranking_header_state_during)
                        officialLabel.text = fragment.getString(R.string.ranking_header_unofficial)
                    }
                    RaceState.AFTER -> {
                        stateLabel.text = fragment.getString(R.string.ranking_header_state_after)
                        officialLabel.text = fragment.getString(R.string.ranking_header_official)
                    }
                    else -> { /* No-op */ }
                }
            }
        }
    }
}
