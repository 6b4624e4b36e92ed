/*
 * Turns a selected marker id into map and pager updates: the id keys both mapMarkers maps, the
 * selected state is swapped, and pager syncing is deferred to PagerSelectionAction.
 */
package tracking

import androidx.lifecycle.Observer
import com.google.android.gms.maps.model.LatLng
import ext.onPagerReady
import i4.x4_2
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

/**
 * Pans the map to a newly selected marker, updates the marker highlight,
 * and scrolls the participant pager to the matching page.
 */
class MarkerSelectionObserver<T>(private val fragment: TrackingMapFragment) : Observer<T> {
    override fun onChanged(value: T) {
        // A null selection changes nothing, so the previous highlight stays as it is.
        if (value != null) {
            val markerId = (value as Number).toLong()
            val marker = fragment.viewModel.mapMarkers.markers[markerId]
            val position: LatLng? = marker?.position
            if (position != null) {
                fragment.googleMap?.c(x4_2.u(position))
            }
            val mapMarkers = fragment.viewModel.mapMarkers
            // The previous state is cleared first, so at most one state stays flagged; an unknown
            // id leaves none selected.
            mapMarkers.selectedState?.a(false)
            val state = mapMarkers.markerStates[markerId]
            if (state != null) {
                state.a(true)
                mapMarkers.selectedState = state
            }
            onPagerReady(fragment.binding.participantPager, PagerSelectionAction(fragment, markerId))
        }
    }
}
