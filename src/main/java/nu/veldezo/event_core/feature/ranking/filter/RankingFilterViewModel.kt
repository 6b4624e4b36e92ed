/*
 * Holds the filter definitions and the current filter values for one ranking and merges them for
 * display. Setting eventId switches event to the repository's filter source for that id. labels
 * takes updates from event through LabelsObserver and can also be set directly, as the fragment's
 * reset does.
 */
package nu.veldezo.event_core.feature.ranking.filter

import app.main.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dialogs.FilterOptionUi
import javax.inject.Inject
import livedata.combineLatest
import mediators.LabelsObserver
import nu.veldezo.event_core.data.model.FilterOption
import repository2.RankingRepository

@HiltViewModel
class RankingFilterViewModel @Inject constructor(
    val repository: RankingRepository,
    val preferences: AnalyticsTracker
) : BaseViewModel() {

    val filterOptions: MutableLiveData<List<FilterOption>> = MutableLiveData()
    val eventId: MutableLiveData<Long> = MutableLiveData()

    val event = eventId.switchMap { eventId ->
        repository.filterSource.getFilters(eventId)
    }

    val labels = MediatorLiveData<Map<String, String>>().apply {
        addSource(event, LabelsObserver(this, 1))
    }

    /**
     * Each option gets the label stored under its key, or null if there is none; a null option
     * list yields an empty list.
     */
    val displayedFilters: LiveData<List<FilterOptionUi>> = filterOptions.combineLatest(labels).map { (options, labels) ->
        options?.map { option ->
            FilterOptionUi(option, labels?.get(option.key))
        }.orEmpty()
    }
}
