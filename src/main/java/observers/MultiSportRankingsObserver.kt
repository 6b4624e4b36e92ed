package observers

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.MellaRelStatsItem
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment

/** The multi-sport legs with the race state; the list is hidden when there are none. */
class MultiSportRankingsObserver(private val fragment: ParticipantDetailDuringFragment) :
    Observer<Pair<List<*>, RaceState>> {
    override fun onChanged(value: Pair<List<*>, RaceState>) {
        fragment.binding.mellarelStatsRecycler.isVisible = value.first.isNotEmpty()
        fragment.lazyAdapter.submitItems(value.first.filterIsInstance<MellaRelStatsItem>(), value.second, null)
    }
}
