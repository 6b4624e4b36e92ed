package app.ui.widgets

import android.view.View
import com.google.android.material.snackbar.Snackbar
import events.tracx.rekordlopet.R

/**
 * The lasting message on the live map that the user is not within range of the start location.
 */
class StartZoneSnackbar(view: View) {

    private val snackbar = Snackbar.make(view, R.string.gps_tracking_not_in_range_of_start_location, Snackbar.LENGTH_INDEFINITE)

    fun show() {
        if (!snackbar.isShown) {
            snackbar.show()
        }
    }

    fun hide() {
        snackbar.dismiss()
    }
}
