/*
 * Exposes the repository's observed races as LiveData. When it is created, it launches
 * retrieveRaces in viewModelScope, so that work is cancelled when the view model is cleared.
 */
package nu.veldezo.event_core.feature.program

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.launch
import app.circuitbreaker.ViewNavigator
import nu.veldezo.event_core.data.model.Race
import repository2.RaceRepository
import app.program.retrieveRaces

class ProgramViewModel(
    val repository: RaceRepository,
    val analytics: ViewNavigator
) : BaseViewModel() {

    val races: LiveData<List<Race>> = repository.observeRaces()

    init {
        viewModelScope.launch {
            retrieveRaces()
        }
    }
}
