package participants

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import coil.load
import databinding.ParticipantItemBinding
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant

/**
 * The followed participants: one row each with avatar, name, start number and a progress ring
 * that follows the participant's race once a second. [isSwipeable] says whether rows may be
 * swiped away.
 */
class ParticipantAdapter(
    private val lifecycleOwner: LifecycleOwner,
    val isSwipeable: Boolean,
    private val listener: (Participant) -> Unit,
) : ListAdapter<Participant, GlobalParticipantViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = GlobalParticipantViewHolder(
        ParticipantItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        lifecycleOwner,
        onClick = { position -> listener(getItem(position)) }
    )

    override fun onBindViewHolder(holder: GlobalParticipantViewHolder, position: Int) {
        val participant = getItem(position)
        with(holder.binding) {
            name.text = participant.fullName()
            number.text = participant.displayNumber()
            image.load(participant.profile?.avatarUrl)
        }
        holder.updateJob?.cancel()
        holder.updateJob = lifecycleOwner.lifecycleScope.launch {
            autoUpdateStatsCoroutine(this, holder, participant)
        }
    }

    override fun onViewRecycled(holder: GlobalParticipantViewHolder) {
        holder.updateJob?.cancel()
        holder.unbind()
    }

    /** The item at [position]. */
    fun s(position: Int): Participant = getItem(position)

    /** Redraws the row at [position], bringing a swiped row back. */
    fun g(position: Int) = notifyItemChanged(position)

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Participant>() {
            override fun areItemsTheSame(oldItem: Participant, newItem: Participant) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Participant, newItem: Participant) = oldItem == newItem
        }
    }
}
