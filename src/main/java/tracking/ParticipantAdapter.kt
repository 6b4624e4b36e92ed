/*
 * Shows participants in a RecyclerView, binding each one's name, number, avatar or initials and
 * follow button. A participant whose race is under way gets a coroutine job that keeps its row
 * updated, while the other handled states show a result. Each launched job is kept in pendingJobs,
 * so rebinding, recycling or detaching the adapter can cancel it.
 */
package tracking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import databinding.PagerItemParticipantBinding
import kotlinx.coroutines.Job
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import pager.ParticipantViewHolder
import pager.UpdateParticipantJob

class ParticipantAdapter(
    private val coroutineScope: LifecycleCoroutineScope,
    private val onParticipantClick: (Participant) -> Unit,
    private val onFollowClick: (Participant) -> Unit
) : ListAdapter<Participant, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<Participant>() {
        /**
         * Rows with the same id count as the same participant even when other fields change, so
         * DiffUtil updates the row in place instead of removing and inserting it.
         */
        override fun areItemsTheSame(
            oldItem: Participant,
            newItem: Participant
        ) = oldItem.id == newItem.id

        /**
         * Relies on Participant's equals, so any change in the fields it compares triggers a
         * rebind.
         */
        override fun areContentsTheSame(oldItem: Participant, newItem: Participant) =
            oldItem == newItem
    }
) {
    // Jobs launched for bound holders. A job is removed when its holder cancels it and the rest
    // are cancelled together on detach.
    private val pendingJobs = ArrayList<Job>()

    // The click callback looks up the item by position when the click happens, so it uses the
    // current list rather than the list at creation time.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ParticipantViewHolder(
        PagerItemParticipantBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        coroutineScope,
        onItemClick = { position -> onParticipantClick(getItem(position)) }
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is ParticipantViewHolder) {
            val participant = getItem(position)

            // Cancel previous job
            holder.job?.let { it.cancel(); pendingJobs.remove(it) }

            // Reset state
            holder.reset()

            // Setup view
            holder.binding.followButton.setProfileState(participant)
            holder.binding.followButton.setOnClickListener { onFollowClick(participant) }
            holder.binding.initials.text = participant.initials()
            holder.binding.name.text = participant.displayName()
            holder.binding.number.text = participant.displayNumber()
            participant.profile?.avatarUrl?.let { holder.binding.image.load(it) }
            // Initials stay hidden whenever an avatar URL exists, even while the image is still
            // loading.
            holder.binding.initials.isGone = participant.profile?.avatarUrl != null

            // Only DURING starts live updates, and any state other than BEFORE, DURING or AFTER
            // binds nothing more.
            when (participant.status.raceState) {
                RaceState.DURING -> {
                    // The job is stored on the holder so the next bind or recycle can cancel it.
                    holder.job = holder.scope.launchWhenStarted(UpdateParticipantJob(holder, participant)).also {
                        pendingJobs.add(it)
                    }
                }
                RaceState.BEFORE, RaceState.AFTER -> {
                    holder.showResult(participant)
                }
                else -> {}
            }
        }
    }

    // Cancels every update job that is still tracked, so none keeps running after the adapter
    // leaves the RecyclerView.
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        pendingJobs.forEach(Job::cancel)
        pendingJobs.clear()
    }

    // Stops the recycled holder's update before the holder is reused for another participant.
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ParticipantViewHolder)?.job?.let { it.cancel(); pendingJobs.remove(it) }
    }
}
