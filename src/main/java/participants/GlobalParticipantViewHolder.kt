/*
 * Holds one participant list row. On creation it sends row clicks to the supplied callback and
 * colours the header card and the stats progress stroke from the app theme. On unbind it clears
 * the row's image, and its interval constant paces the stats refresh loop.
 */
package participants

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import adapter.Unbindable
import databinding.ParticipantItemBinding
import coil.clear
import kotlinx.coroutines.Job
import theme.AppTheme
import ext.bindToItemClick

class GlobalParticipantViewHolder(
    val binding: ParticipantItemBinding,
    val lifecycleOwner: LifecycleOwner,
    onClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root), Unbindable {

    var updateJob: Job? = null

    init {
        bindToItemClick(onClick)

        binding.headerCard.backgroundTintList = AppTheme.surfaceTint()

        binding.statsProgress.setFinishedStrokeColor(AppTheme.primaryColor())
    }

    override fun unbind() {
        // Clear image
        binding.image.clear()
        // Setting a null drawable stops a recycled row from showing the previous participant's
        // picture.
        binding.image.setImageDrawable(null)
    }

    companion object {
        const val STATS_UPDATE_INTERVAL: Long = 1000
    }
}
