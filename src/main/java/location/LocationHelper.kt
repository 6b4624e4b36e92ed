package location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

/**
 * The device's location for the screens: the permission check, a one-off location request, and
 * location updates that keep [lastLocation] current.
 */
class LocationHelper {

    companion object {
        /** The latest location from [startLocationUpdates]; unset before the first fix. */
        @JvmField
        val lastLocation = MutableLiveData<Location>()

        private val updatesCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                result.lastLocation?.let { lastLocation.value = it }
            }
        }

        fun hasLocationPermission(context: Context): Boolean =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

        /**
         * Hands the next location to [onLocation], once; nothing happens without the location
         * permission.
         */
        fun requestLocation(context: Context, onLocation: (Location) -> Unit) {
            if (!hasLocationPermission(context)) return
            val client = LocationServices.getFusedLocationProviderClient(context)
            val request = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            client.requestLocationUpdates(request, object : LocationCallback() {
                override fun onLocationResult(result: LocationResult) {
                    client.removeLocationUpdates(this)
                    result.lastLocation?.let(onLocation)
                }
            }, Looper.getMainLooper())
        }

        /**
         * Follows the location every [interval] ms into [lastLocation], when the location
         * permission is granted.
         */
        fun startLocationUpdates(context: Context, interval: Long) {
            if (!hasLocationPermission(context)) return
            val request = LocationRequest.create().setInterval(interval).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            LocationServices.getFusedLocationProviderClient(context)
                .requestLocationUpdates(request, updatesCallback, Looper.getMainLooper())
        }

        /** Ends the updates that [startLocationUpdates] follows. */
        fun stopLocationUpdates(context: Context) {
            LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(updatesCallback)
        }
    }
}
