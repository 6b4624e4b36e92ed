/*
 * Shows the followed participants from the ListAdapter's list, followed by one add button. Each
 * participant row loads its avatar with Coil and launches a stats refresh in the holder's
 * lifecycle scope. The job is kept on the holder and cancelled before every rebind and on recycle,
 * so at most one refresh runs per holder. A tap reads the participant at the tapped position, then
 * calls eventActive and then onEventClicked.
 */
package nu.veldezo.event_core.feature.timeline

import adapter.Unbindable
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import events.tracx.rekordlopet.R
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import viewholder.EventButtonViewHolder
import viewholder.HorizontalParticipantViewHolder
import viewholder.autoUpdateStats

/**
 * The timeline's following strip: a photo per followed participant, ringed by their progress in
 * the race, which is refreshed every second while the strip's view lives ([storeProvider]), and a
 * button at the end to add more. A tap on a participant reports [eventActive], then
 * [onEventClicked].
 */
class EventAdapter(
    private val storeProvider: LifecycleOwner,
    private val eventActive: (Participant) -> Unit,
    private val onEventClicked: (Participant) -> Unit,
    private val onAddClicked: () -> Unit,
) : ListAdapter<Participant, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The count is one more than the list for the add button, so an empty list still has one row.
     */
    override fun getItemCount(): Int = currentList.size + 1

    /**
     * With 3 participants, positions 0 to 2 are participants and position 3 is the add button.
     */
    override fun getItemViewType(position: Int): Int =
        if (position < currentList.size) VIEW_TYPE_PARTICIPANT else VIEW_TYPE_ADD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_PARTICIPANT -> HorizontalParticipantViewHolder.create(parent, storeProvider) { position ->
                val participant = getItem(position)
                eventActive(participant)
                onEventClicked(participant)
            }
            else -> EventButtonViewHolder.create(parent, onAddClicked)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is HorizontalParticipantViewHolder) return
        val participant = getItem(position)

        // A null URL shows the fallback and a failed load shows the error image; both are the
        // profile icon.
        holder.binding.image.load(participant.profile?.avatarUrl) {
            fallback(R.drawable.ic_profile)
            error(R.drawable.ic_profile)
        }

        // Without this cancel, a rebound holder would keep refreshing the previous participant's
        // stats as well as the new one's.
        holder.updateJob?.cancel()
        holder.updateJob = holder.lifecycleOwner.lifecycleScope.launch {
            holder.autoUpdateStats(this, participant)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is HorizontalParticipantViewHolder) holder.updateJob?.cancel()
        (holder as? Unbindable)?.unbind()
    }

    companion object {
        private const val VIEW_TYPE_PARTICIPANT = 1
        private const val VIEW_TYPE_ADD = 2

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Participant>() {
            override fun areItemsTheSame(oldItem: Participant, newItem: Participant): Boolean =
                oldItem.id == newItem.id

            // Uses equals, so a participant whose data changed under the same id is rebound, which
            // restarts its refresh.
            override fun areContentsTheSame(oldItem: Participant, newItem: Participant): Boolean =
                oldItem == newItem
        }
    }
}
