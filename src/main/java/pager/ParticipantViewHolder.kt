package pager

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import databinding.PagerItemParticipantBinding
import kotlinx.coroutines.Job
import nu.veldezo.event_core.data.model.Participant

/**
 * A page of the live map's participant pager; a click on the page reports its position.
 */
class ParticipantViewHolder(
    val binding: PagerItemParticipantBinding,
    val scope: LifecycleCoroutineScope,
    onItemClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /** The live update of a participant in the race; cancelled on rebind and recycle. */
    var job: Job? = null

    init {
        binding.root.setOnClickListener { onItemClick(bindingAdapterPosition) }
    }

    /**
     * Clears what the previous participant left on the page.
     */
    fun reset() {
        binding.image.setImageDrawable(null)
        binding.number.text = ""
    }

    /**
     * Shows the start number and, once known, the participant's progress in the race.
     */
    fun showResult(participant: Participant) {
        val progress = participant.currentStats().text
        binding.number.text = listOf(participant.displayNumber(), progress).filter { it.isNotEmpty() }.joinToString(" · ")
    }
}
