/*
 * Keeps the map's padding in step with the bottom sheet as it slides, using the map view's
 * measured height and the sheet's current top position.
 */
package callera

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import nu.veldezo.event_core.feature.callera.EventsFilterMapFragment

class BottomSheetCallback(private val fragment: EventsFilterMapFragment) : BottomSheetBehavior.BottomSheetCallback() {
    /**
     * State changes need no handling here, since padding follows the drag through onSlide.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        this.fragment.setMapPadding(this.fragment.binding.map.measuredHeight, bottomSheet.y)
    }
}
