package og

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.event_core.feature.timeline.TimelineViewModel

/**
 * Hands each stored timeline to [timeline] and keeps the view model's pagination in step with it,
 * so the next page follows the timeline that is shown.
 */
class TimelineObserver(
    private val viewModel: TimelineViewModel,
    private val timeline: MediatorLiveData<Timeline>,
) : Observer<Timeline?> {
    override fun onChanged(value: Timeline?) {
        value ?: return
        viewModel.pagination = value.pagination
        timeline.value = value
    }
}
