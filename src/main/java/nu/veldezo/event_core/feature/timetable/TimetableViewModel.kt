/*
 * Holds the timetable screen's state, all keyed by the raceId LiveData that the fragment sets. The
 * race and timetable follow raceId through switchMap from the two repositories, and the derived
 * lists are mapped from the race. The load functions only start repository refreshes. The loading
 * flag starts true and turns false once the timetable refresh has finished.
 */
package nu.veldezo.event_core.feature.timetable

import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.circuitbreaker.ViewNavigator
import base.BaseViewModel
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Race
import repository2.RaceRepository
import repository2.TimetableRepository

class TimetableViewModel(
    private val raceRepository: RaceRepository,
    private val resultRepository: TimetableRepository,
    val settings: ViewNavigator,
) : BaseViewModel() {

    val raceId = MutableLiveData<Long>()

    val loadingState = MutableLiveData(true)
    /**
     * Exposes the same object as loadingState, so writes made in loadRaceLists reach observers of
     * loading.
     */
    override val loading: MutableLiveData<Boolean> = loadingState

    /**
     * Each new raceId drops the previous source and observes that race; nothing is emitted before
     * raceId has a value.
     */
    val race = raceId.switchMap { id -> raceRepository.observeRace(id) }

    val raceLists = race.map(RaceDetailsMapper()::apply)

    val raceUpdates = race.map(RaceListsMapper()::apply)

    val timetable = raceId.switchMap { id -> resultRepository.timetableCacheDao.observeTimetable(id) }

    fun loadRace(id: Long) {
        viewModelScope.launch {
            // Any returned value is discarded; the screen receives the race only through the race
            // LiveData.
            raceRepository.retrieveRace(id)
        }
    }

    fun loadRaceLists(id: Long) {
        viewModelScope.launch {
            resultRepository.refreshTimetable(id)
            // The programme has arrived (or failed), so the loading overlay goes.
            loadingState.value = false
        }
    }

    /**
     * The first element is the fixed labels and the second the name banners; a null race gives two
     * empty lists.
     */
    class RaceListsMapper : Function<Race?, Pair<List<*>, List<*>>> {
        override fun apply(race: Race?): Pair<List<*>, List<*>> {
            val nameBanners = race?.nameBanners ?: emptyList()
            val fixedLabels = race?.fixedLabels() ?: emptyList()

            return Pair(fixedLabels, nameBanners)
        }
    }

}
