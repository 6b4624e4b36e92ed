package state

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import model.EventFilter

/**
 * Holds the current events filter; it starts as an empty filter.
 */
class FilterRepository {

    val filterFlow = MutableStateFlow(EventFilter())

    fun getFilter(): LiveData<EventFilter> = filterFlow.asLiveData()
}
