package jd

import com.google.android.gms.maps.model.LatLng

/**
 * A race's course as the API sends it in race.route: points as [latitude, longitude] pairs.
 */
data class Route(
    @JvmField val coordinates: List<List<Double>> = emptyList(),
) {
    /** The course as map points; pairs with fewer than two numbers are skipped. */
    fun points(): List<LatLng> = coordinates.filter { it.size >= 2 }.map { LatLng(it[0], it[1]) }
}
