/*
 * Row view holder with a progress bar, whose whole row forwards taps to a parameterless callback.
 */
package viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ProgressBinding
import theme.AppTheme

class ProgressViewHolder private constructor(
    val binding: ProgressBinding,
    val onClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        // Click
        binding.root.setOnClickListener { onClick() }

        // Color progress bar with primary color
        binding.progress.apply {
            // Only the finished stroke is tinted, and the color is read once when the holder is
            // created, so later theme changes do not reach existing holders.
            setFinishedStrokeColor(AppTheme.primaryColor())
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            onClick: () -> Unit
        ): ProgressViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ProgressBinding.inflate(inflater, parent, false)
            // The row view is inflated without being attached, because RecyclerView attaches it.
            return ProgressViewHolder(binding, onClick)
        }
    }
}
