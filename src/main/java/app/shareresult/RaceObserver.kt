package app.shareresult

import android.view.View
import androidx.lifecycle.Observer
import app.maps.drawRace
import nu.veldezo.event_core.feature.share_result.ShareResultViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import ext.dpToPx
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.share_result.ShareResultFragment

/**
 * Observes [ShareResultViewModel.shareResult], draws the race on the fragment's map, and animates the
 * camera to show the whole route with 24dp padding.
 */
class RaceObserver(private val fragment: ShareResultFragment) : Observer<Race?> {
  override fun onChanged(race: Race?) {
    race?.let {
      val loops = it.timingLoops
      val latLngs = it.latLngs()
      fragment.requireContext().drawRace(
        fragment.googleMap,
        loops,
        latLngs,
        isShareImage = true
      ) {
        // Frame the whole route
        latLngs.takeIf { it.isNotEmpty() }?.let {
          // Building LatLngBounds with no points throws, which the isNotEmpty check prevents.
          LatLngBounds.Builder().apply { it.forEach { include(it) } }.build()
        }?.let {
          // Padding of 24dp keeps the route off the map edges; nothing moves while googleMap is
          // null.
          fragment.googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngBounds(it, 24.dpToPx())
          )
        }
      }
      fragment.binding.raceLoader.visibility = View.GONE
    }
  }
}
