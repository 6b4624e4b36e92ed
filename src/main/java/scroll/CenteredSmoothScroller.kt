package scroll

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** Smoothly scrolls the row at [position] to the middle of the list. */
class CenteredSmoothScroller(context: Context, position: Int) : LinearSmoothScroller(context) {

    init {
        targetPosition = position
    }

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
        (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
}
