/*
 * Used as a location callback so that the map camera follows each new fix.
 */
package tracking

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.CameraUpdateFactory
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

/**
 * Moves the map camera to each new location.
 */
class LocationUpdateHandler(private val fragment: TrackingMapFragment) : (Location) -> Unit {

    override fun invoke(location: Location) {
        // Skipped while googleMap is null; newLatLng moves the map center and keeps the current
        // zoom.
        fragment.googleMap?.animateCamera(CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))
    }
}
