/*
 * Turns a race id into a participant stream: each new raceId value switches analysis to
 * repository.observeParticipant for that id, and distinctUntilChanged drops repeated equal
 * results.
 */
package nu.veldezo.event_core.feature.race_finish

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import app.main.AnalyticsTracker
import base.BaseViewModel
import repository2.ParticipantRepository

class RaceFinishViewModel(
    private val repository: ParticipantRepository,
    val tracker: AnalyticsTracker,
) : BaseViewModel() {

    /**
     * This stays empty until the fragment sets it, so analysis emits nothing before then.
     */
    val raceId = MutableLiveData<Long>()
    val analysis = raceId
        .switchMap { repository.observeParticipant(it) }
        .distinctUntilChanged()
}
