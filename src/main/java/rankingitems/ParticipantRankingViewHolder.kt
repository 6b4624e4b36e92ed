package rankingitems

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemParticipantRankingBinding
import ext.bindToItemClick
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState

/**
 * A row of a ranking: the participant's rank in the title, and the name; a participant still in
 * the race shows its progress as well, kept up to date while [job] runs.
 */
class ParticipantRankingViewHolder(
    val binding: ItemParticipantRankingBinding,
    val coroutineScope: LifecycleCoroutineScope,
    onClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /** The live update of this row, cancelled when the row is bound again or recycled. */
    var job: Job? = null

    init {
        bindToItemClick(onClick)
    }

    /** Clears what an earlier participant left in the row. */
    fun reset() {
        binding.title.text = ""
        binding.image.setImageDrawable(null)
    }

    /** The participant's rank, or a dash while the participant has none. */
    fun bindResult(participant: Participant, raceState: RaceState?) {
        binding.title.text = participant.rank?.toString() ?: "-"
    }

    /** The rank and the progress, refreshed every second until the job is cancelled. */
    suspend fun bindLiveResult(participant: Participant, raceState: RaceState?) {
        while (true) {
            binding.title.text = "${participant.rank?.toString() ?: "-"} · ${participant.currentStats().text}"
            delay(1000L)
        }
    }
}
