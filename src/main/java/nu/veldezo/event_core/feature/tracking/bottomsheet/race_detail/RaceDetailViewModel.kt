/*
 * Supplies the race detail sheet: the race is observed from the repository by the raceId argument,
 * and construction starts one coroutine refreshing that race and another fetching its points of
 * interest.
 */
package nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.tracking.racedetail.retrieveRace
import base.BaseViewModel
import ext.getData
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.Race
import repository2.RaceRepository

class RaceDetailViewModel(
    handle: SavedStateHandle,
    val raceRepository: RaceRepository,
) : BaseViewModel() {

    // The raceId argument of the race detail destination
    private val raceId: Long = handle.get<Long>("raceId") ?: -1L

    /**
     * With no raceId argument, this observes race -1.
     */
    val race: LiveData<Race?> = raceRepository.observeRace(raceId)

    /**
     * The race's points of interest; loading is raised while they are fetched.
     */
    private val _pois = MutableLiveData<List<Poi>>()
    val pois: LiveData<List<Poi>> = _pois

    init {
        viewModelScope.launch {
            retrieveRace(raceId)
        }
        // A separate coroutine, so the points of interest need not wait for the race refresh.
        viewModelScope.launch {
            startLoading()
            // A reply without data leaves pois unset, so an earlier list is not replaced.
            raceRepository.retrievePois(raceId).getData()?.let { _pois.value = it }
            stopLoading()
        }
    }
}
