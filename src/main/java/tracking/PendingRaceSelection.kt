/*
 * Callback that passes the fragment's selectedRaceId to setSelectedParticipant, falling back to
 * the current selectedParticipantIdLive value when that id is -1 or null. It then clears the
 * stored id.
 */
package tracking

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

class PendingRaceSelection(private val fragment: TrackingMapFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.setSelectedParticipant(fragment.selectedRaceId.takeIf { it != -1L }
            ?: fragment.viewModel.selectedParticipantIdLive.value)

        fragment.selectedRaceId = null
    }
}
