package mediators

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.RankingFilter

/**
 * Passes the chosen values of a stored ranking filter on to [mediator] as a map from filter key
 * to label. No stored filter gives an empty map.
 */
class LabelsObserver(
    private val mediator: MediatorLiveData<Map<String, String>>,
    private val kind: Int
) : Observer<RankingFilter?> {

    override fun onChanged(value: RankingFilter?) {
        mediator.value = value?.filters.orEmpty()
    }
}
