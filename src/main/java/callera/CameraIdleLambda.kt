/*
 * Fits the map camera to the given bounds once the container's width and height are known, leaving
 * a 24 dp margin around them.
 */
package callera

import androidx.fragment.app.FragmentContainerView
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.CameraUpdateFactory
import ext.dpToPx
import nu.veldezo.event_core.feature.callera.EventsFilterMapFragment

class CameraIdleLambda(private val fragment: EventsFilterMapFragment, private val bounds: LatLngBounds) : Function3<FragmentContainerView, Int, Int, Unit> {
    override operator fun invoke(view: FragmentContainerView, w: Int, h: Int) {
        // Nothing happens while the fragment's map is still null.
        this.fragment.map?.moveCamera(CameraUpdateFactory.newLatLngBounds(this.bounds, w, h, 24.dpToPx()))
    }
}
