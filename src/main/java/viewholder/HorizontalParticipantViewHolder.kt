/*
 * Row view holder for a participant with an image and a progress bar whose finished stroke uses
 * the theme's primary color. Clicks go through bindToItemClick with an Int callback. The stats
 * refresh in autoUpdateStats runs as an extension on this holder and writes to the same progress
 * bar. unbind clears only the image; the refresh job is not touched.
 */
package viewholder

import adapter.Unbindable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import coil.clear
import databinding.HorizontalParticipantBinding
import ext.bindToItemClick
import kotlinx.coroutines.Job
import theme.AppTheme

class HorizontalParticipantViewHolder private constructor(
    val binding: HorizontalParticipantBinding,
    val lifecycleOwner: LifecycleOwner,
    onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root),
    Unbindable {

    /**
     * Holds the stats-refresh job, but this class neither assigns nor cancels it, so stopping it
     * is up to the code that sets it.
     */
    var updateJob: Job? = null

    init {
        // Click
        bindToItemClick(onClick)

        // Color progress bar with primary color
        binding.progress.apply {
            // The color is read once at construction, so a later theme change does not recolor
            // holders that already exist.
            setFinishedStrokeColor(AppTheme.primaryColor())
        }
    }

    override fun unbind() {
        // Cancels any pending Coil request for this view before emptying it.
        binding.image.clear()
        binding.image.setImageDrawable(null)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            lifecycleOwner: LifecycleOwner,
            onClick: (Int) -> Unit
        ): HorizontalParticipantViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = HorizontalParticipantBinding.inflate(inflater, parent, false)
            return HorizontalParticipantViewHolder(
                binding,
                lifecycleOwner,
                onClick
            )
        }
    }
}
