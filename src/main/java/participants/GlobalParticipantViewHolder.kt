package participants

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.clicks.RecyclableHolder
import databinding.ParticipantItemBinding
import imaging.ImageViews
import kotlinx.coroutines.Job
import theme.AppTheme
import util.bindClickListener

class GlobalParticipantViewHolder(
    val binding: ParticipantItemBinding,
    val lifecycleOwner: LifecycleOwner,
    onClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root), RecyclableHolder {

    var updateJob: Job? = null

    init {
        bindClickListener(onClick)

        binding.headerCard.backgroundTintList = AppTheme.surfaceTint()

        binding.statsProgress.setFinishedStrokeColor(AppTheme.finishedStrokeColor())
    }

    override fun recycle() {
        // Clear image
        ImageViews.release(binding.image, "binding.image", binding.image)
        // Clearing the drawable after release keeps a reused holder from showing the previous
        // participant's image.
        binding.image.setImageDrawable(null)
    }

    companion object {
        /**
         * In milliseconds because delay takes it, giving one progress refresh per second.
         */
        const val STATS_UPDATE_INTERVAL: Long = 1000
    }
}
