package nu.veldezo.event_core.components

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal list whose items each take [ratio] of the list's width.
 */
class RatioLayoutManager(context: Context, private val ratio: Float) :
    LinearLayoutManager(context, HORIZONTAL, false) {

    override fun checkLayoutParams(layoutParams: RecyclerView.LayoutParams): Boolean {
        layoutParams.width = ((width - paddingStart - paddingEnd) * ratio).toInt()
        return super.checkLayoutParams(layoutParams)
    }
}
