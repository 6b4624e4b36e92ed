package participants

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import coil.load
import databinding.ParticipantItemBinding
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant

/**
 * The found participants, one row each with avatar, name, start number and a progress ring that
 * follows the participant's race. Binding the last row asks [loadNextPageHandler] for the next
 * page; a tap hands the participant to [participantClickHandler]. While [isShown], the progress
 * rings update once a second while [lifecycleOwner] is alive.
 */
class ParticipantsAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val isShown: Boolean,
    private val participantClickHandler: (Any) -> Unit,
    private val settingsClickHandler: () -> Unit,
    private val loadNextPageHandler: () -> Unit,
) : RecyclerView.Adapter<GlobalParticipantViewHolder>() {

    private var items: List<Participant> = emptyList()

    /** The profile's favourite participants; their rows are shown selected. */
    var profileFavoriteIds: List<Long> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun setItems(items: List<Participant>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = GlobalParticipantViewHolder(
        ParticipantItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        lifecycleOwner,
        onClick = { position -> participantClickHandler(items[position]) }
    )

    override fun onBindViewHolder(holder: GlobalParticipantViewHolder, position: Int) {
        val participant = items[position]
        with(holder.binding) {
            name.text = participant.fullName()
            number.text = participant.displayNumber()
            image.load(participant.profile?.avatarUrl)
            headerCard.isSelected = participant.id in profileFavoriteIds
        }
        holder.updateJob?.cancel()
        if (isShown) {
            holder.updateJob = lifecycleOwner.lifecycleScope.launch {
                autoUpdateStatsCoroutine(this, holder, participant)
            }
        }
        // The last row asks for the next page; the handler does nothing when there is none.
        if (position == items.lastIndex) {
            loadNextPageHandler()
        }
    }

    override fun onViewRecycled(holder: GlobalParticipantViewHolder) {
        holder.updateJob?.cancel()
        holder.unbind()
    }
}
