package app.maps

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import nu.veldezo.event_core.data.model.TimingLoop
import theme.AppTheme

/**
 * Draws a race on [map]: its route in the theme colour and a marker on each shown timing loop, then
 * calls [onDrawn]. Nothing is drawn while [map] is null. A share image gets a wider line, as it is
 * seen scaled down.
 */
fun Context.drawRace(
    map: GoogleMap?,
    timingLoops: List<TimingLoop>,
    latLngs: List<LatLng>,
    isShareImage: Boolean = false,
    onDrawn: () -> Unit,
) {
    if (map == null) return
    map.clear()
    if (latLngs.isNotEmpty()) {
        map.addPolyline(
            PolylineOptions().addAll(latLngs).color(AppTheme.primaryColor()).width(if (isShareImage) 16f else 10f)
        )
    }
    timingLoops.filter { !it.hidden }.forEach {
        map.addMarker(MarkerOptions().position(LatLng(it.latitude, it.longitude)).title(it.name))
    }
    onDrawn()
}
