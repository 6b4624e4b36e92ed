/*
 * A service base that turns each batched location result into one call per location; subclasses
 * override onLocationChanged, which does nothing here.
 */
package tracking

import android.location.Location
import androidx.lifecycle.LifecycleService
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

/**
 * A service that receives device locations: [locationCallback] hands each location that
 * [locationClient] delivers to [onLocationChanged].
 */
abstract class BaseTrackingService : LifecycleService() {

    /**
     * The client is created on first access, after the service has its context, not while the
     * service is being constructed.
     */
    val locationClient: Lazy<FusedLocationProviderClient> = lazy {
        LocationServices.getFusedLocationProviderClient(this)
    }

    val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // A result holding several locations produces several calls, oldest first.
            result.locations.forEach { onLocationChanged(it) }
        }
    }

    open fun onLocationChanged(location: Location) {
    }
}
