package app.location

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/** The location's horizontal accuracy radius in metres. */
fun Location.accuracy(): Float = accuracy

fun LatLng.toLocation(): Location = Location("").also {
    it.latitude = latitude
    it.longitude = longitude
}
