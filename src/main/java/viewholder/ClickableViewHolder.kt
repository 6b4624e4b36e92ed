/*
 * Row view holder that inflates the clickable layout and calls a parameterless callback whenever
 * its root view is tapped.
 */
package viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ClickableBinding

class ClickableViewHolder private constructor(
    binding: ClickableBinding,
    val onClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        // Click
        binding.root.setOnClickListener {
            onClick()
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            onClick: () -> Unit
        ): ClickableViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToParent is false because RecyclerView adds the row view to the parent itself.
            val binding = ClickableBinding.inflate(inflater, parent, false)
            // The constructor is private, so create is the only way to build this holder.
            return ClickableViewHolder(binding, onClick)
        }
    }
}
