/*
 * Themed button row, set up like the analyze holder except that it sets no button text. Colours
 * and the click callback are applied once at creation.
 */
package holder

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemButtonBinding
import theme.AppTheme
import ext.bindViewToItemClick
import util.toColorStateList

class ButtonViewHolder(
    val binding: ItemButtonBinding,
    callback: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object;

    init {
        with(binding) {
            btn.setTextColor(AppTheme.primaryColor().toColorStateList())
            btn.backgroundTintList = AppTheme.primaryColor().toColorStateList()
            // The qualified this passes the holder as the receiver, since inside with(binding) the
            // implicit receiver is the binding.
            this@ButtonViewHolder.bindViewToItemClick(btn, callback)

            icon.imageTintList = AppTheme.color()
        }
    }

}
