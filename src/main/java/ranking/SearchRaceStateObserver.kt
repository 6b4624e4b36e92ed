/*
 * Applies a new race's raceState to the search adapter, then marks every row changed so each one
 * rebinds with that state.
 */
package ranking

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment

class SearchRaceStateObserver<T>(
    private val fragment: SearchRankingFragment,
) : Observer<T> {

    override fun onChanged(value: T) {
        // Null values and a missing adapter are ignored. A non-null value must be a Race, or the
        // cast throws ClassCastException.
        if (value != null) {
            fragment.rankingAdapter?.let {
                it.raceState = (value as Race).raceState
                it.notifyItemRangeChanged(0, it.currentList.size)
            }
        }
    }


}
