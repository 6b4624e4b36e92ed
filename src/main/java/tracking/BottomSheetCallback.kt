package tracking

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment
import style.ScreenStyle

/**
 * Clears the marker selection and restores the screen style once the sheet
 * is hidden, unless the race-detail tab is selected.
 */
class BottomSheetCallback(private val fragment: TrackingMapFragment) :
    BottomSheetBehavior.c_2() {
    override fun c(sheet: View, newState: Int) {
        // 5: the sheet is hidden
        if (newState == 5) {
            // With the race-detail tab selected, hiding the sheet keeps the marker selection and
            // screen style.
            if (fragment.binding.bottomNavigation.selectedItemId != R.id.race_detail) {
                fragment.viewModel.selectMarker(null)
                // Reset runs before current is read, so restore uses whatever reset leaves.
                ScreenStyle.reset(fragment.l0())
                ScreenStyle.current.restore(fragment.D())
            }
        }
    }

    /**
     * Left empty; only state changes are handled.
     */
    override fun b(sheet: View) {}
}
