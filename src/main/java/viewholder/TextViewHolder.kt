/*
 * Row view holder that shows a line of text in the theme's primary color.
 */
package viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.TextBinding
import ext.bindViewToItemClick
import theme.AppTheme

class TextViewHolder private constructor(
    val binding: TextBinding,
    onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        // Text color
        binding.text.setTextColor(AppTheme.primaryColor())

        // Click
        bindViewToItemClick(binding.text, onClick)
    }

    companion object {
        fun create(parent: ViewGroup, onClick: (Int) -> Unit): TextViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = TextBinding.inflate(inflater, parent, false)
            // The constructor is private, so create is the only way to build this holder.
            return TextViewHolder(binding, onClick)
        }
    }
}
