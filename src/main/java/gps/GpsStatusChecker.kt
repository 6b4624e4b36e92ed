package gps

import android.content.Context
import android.location.LocationManager
import android.os.Build

/**
 * Tells whether the device's location (GPS) is switched on in the system settings.
 */
class GpsStatusChecker {

    fun isGpsEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Before API 28 there is no isLocationEnabled, so the GPS provider being on counts as
        // enabled.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            locationManager.isLocationEnabled
        } else {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
    }
}
