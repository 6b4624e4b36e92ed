// Stand-in for SphericalUtil of android-maps-utils (com.google.maps.android), which the build does
// not serve: the angle between two points on the unit sphere, by the haversine formula.
package com.google.maps.android

import com.google.android.gms.maps.model.LatLng
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object SphericalUtil {

    /**
     * The central angle, in radians, between [from] and [to].
     */
    @JvmStatic
    fun computeAngleBetween(from: LatLng, to: LatLng): Double {
        val fromLatitude = Math.toRadians(from.latitude)
        val toLatitude = Math.toRadians(to.latitude)
        val longitudeDelta = Math.toRadians(from.longitude - to.longitude)
        val haversine = haversine(fromLatitude - toLatitude) +
            haversine(longitudeDelta) * cos(fromLatitude) * cos(toLatitude)
        return 2 * asin(sqrt(haversine.coerceIn(0.0, 1.0)))
    }

    private fun haversine(angle: Double): Double {
        val sinHalf = sin(angle * 0.5)
        return sinHalf * sinHalf
    }
}
