/*
 * Puts a fixed gap under each row; the size is read once, when the decoration is built, so the
 * fragment must be attached by then.
 */
package shortcuts

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import events.tracx.rekordlopet.R

/**
 * Spacing below every shortcut row of the fragment's list.
 */
class ShortcutItemDecoration(fragment: Fragment) : RecyclerView.ItemDecoration() {
    private val spacing = fragment.resources.getDimensionPixelSize(R.dimen.spacing_general_small)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom offset is set, so the other three sides keep the values RecyclerView
        // passes in.
        outRect.bottom = spacing
    }
}
