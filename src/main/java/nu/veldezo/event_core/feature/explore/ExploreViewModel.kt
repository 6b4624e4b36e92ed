/*
 * Holds the data of the explore screen. The header comes from a one-off request, while shortcuts
 * and races are observed from the data the repositories store. On creation it starts three
 * requests side by side. The shortcut and race requests only refresh that stored data, and their
 * results reach the screen through the observed LiveData rather than through this class.
 */
package nu.veldezo.event_core.feature.explore

import actions.ActionTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import ext.apiCall
import ext.getData
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.ExploreHeaderComponent
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.Race
import repository2.ContactRepository
import repository2.EventRepository
import repository2.NotificationsRepository
import repository2.RaceRepository
import repository2.ShortcutRepository
import repository2.retrieveExplore
import theme.AppTheme

class ExploreViewModel(
    private val eventRepository: EventRepository,
    private val contactRepository: ContactRepository,
    private val raceRepository: RaceRepository,
    private val shortcutRepository: ShortcutRepository,
    private val notificationsRepository: NotificationsRepository,
    @JvmField val settings: ActionTracker,
) : BaseViewModel() {

    /**
     * The explore header of the current event, with its social links.
     */
    private val _header = MutableLiveData<ExploreHeaderComponent>()
    val header: LiveData<ExploreHeaderComponent> = _header

    /**
     * The cached shortcuts of the current event; none until the cache has them.
     */
    val shortcuts: LiveData<List<ListShortcut>> =
        shortcutRepository.listShortcutsCacheDao.observeListShortcuts(AppTheme.eventId())
            .map { it?.items ?: emptyList() }

    /**
     * Races come straight from the repository's observed store, which the route request in init
     * fills.
     */
    val races: LiveData<List<Race>> = raceRepository.observeRaces()

    init {
        viewModelScope.launch {
            // A failed header request leaves the header without a value, so the screen's header
            // list stays empty.
            apiCall { eventRepository.retrieveExplore() }.getData()?.let { _header.value = it }
        }
        viewModelScope.launch {
            shortcutRepository.retrieveShortcuts()
        }
        viewModelScope.launch {
            // With route and timelines, so the stored races keep their loops
            raceRepository.retrieveRacesWithRoute(AppTheme.eventId(), true)
        }
    }
}
