/*
 * Builds a list row with an analyze button and an icon, themed with the app colours. Text, colours
 * and the click callback are set once in init, so rebinding the holder does not repeat them.
 */
package holder

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemActionBinding
import events.tracx.rekordlopet.R
import theme.AppTheme
import ext.bindViewToItemClick
import util.toColorStateList

class AnalyzeButtonViewHolder(
    val binding: ItemActionBinding,
    callback: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * An empty companion gives the class a target for companion extension functions.
     */
    companion object;

    init {
        with(binding) {
            btn.setText(R.string.general_analyze_activity)
            btn.setTextColor(AppTheme.primaryColor().toColorStateList())
            btn.backgroundTintList = AppTheme.primaryColor().toColorStateList()
            // The qualified this makes the view holder, not the binding, the receiver of
            // bindViewToItemClick.
            this@AnalyzeButtonViewHolder.bindViewToItemClick(btn, callback)

            icon.imageTintList = AppTheme.color()
        }
    }

}
