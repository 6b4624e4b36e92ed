package nu.veldezo.event_core.feature.race_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Race
import repository2.RaceRepository
import theme.AppTheme

class RaceListViewModel(private val raceRepository: RaceRepository) : BaseViewModel() {

    /**
     * The stored races of the event, refreshed once when the view model is made.
     */
    val races: LiveData<List<Race>> = raceRepository.observeRaces()

    init {
        viewModelScope.launch {
            // With route and timelines, as the map and the program store them
            raceRepository.retrieveRacesWithRoute(AppTheme.eventId(), true)
        }
    }
}
