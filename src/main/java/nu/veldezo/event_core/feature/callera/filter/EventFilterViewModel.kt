/*
 * Supplies the filter sheet's state: filterState copies every value of the container's shared
 * filter, and loading is a SingleLiveEvent overriding the base view model's loading.
 */
package nu.veldezo.event_core.feature.callera.filter

import androidx.lifecycle.MediatorLiveData
import app.ApplicationContainer
import base.BaseViewModel
import livedata.SingleLiveEvent
import model.EventFilter

class EventFilterViewModel(private val container: ApplicationContainer) : BaseViewModel() {

    private val _loading = SingleLiveEvent<Boolean>()
    override val loading = _loading
    private val filterState = MediatorLiveData<EventFilter>()
    /**
     * Same object as filterState, exposed to the fragment.
     */
    val filterState2 = filterState
    val filterRepository = container.filterRepository

    init {
        // The state mirrors the repository filter, which the rows and the reset write.
        filterState.addSource(container.filterRepository.getFilter()) {
            filterState.value = it
        }
    }
}
