/*
 * Exposes the followed participants straight from the participant DAO and derives from them
 * whether the empty state should show.
 */
package nu.veldezo.event_core.feature.following

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import ext.debounce
import nu.veldezo.event_core.data.model.Participant
import repository2.ParticipantRepository
import events.EventTracker as FollowStore

class FollowingViewModel(
    val repository: ParticipantRepository,
    val followStore: FollowStore,
) : BaseViewModel() {

    /**
     * Followed participants
     */
    val participants: LiveData<List<Participant>> = repository.participantDao.getFollowing()

    /**
     * Debounced empty state of the participants list
     */
    val showEmptyState = MediatorLiveData<Boolean>().apply {
        // Each list emission maps to isEmpty, so an empty list gives true and a list with one
        // participant gives false; the result then passes through debounce with viewModelScope and
        // a 300 ms window.
        addSource(participants) { value = it.isEmpty() }
    }.debounce(viewModelScope, 300L)

}
