/*
 * Serves as a Poi click callback: publishes the chosen Poi as a fragment result under
 * request_selected_poi, then pops the navigation back stack.
 */
package app.tracking.racedetail

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment

class PoiSelectedListener(private val fragment: RaceDetailBottomSheetFragment) :
    (Poi) -> Unit {
    override fun invoke(poi: Poi) {
        fragment.setFragmentResult(
            "request_selected_poi",
            bundleOf("key_selected_poi" to poi)
        )

        fragment.navController.popBackStack()
    }
}
