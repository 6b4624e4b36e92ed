/*
 * Exposes the cached shortcut list for the current theme event id. It also starts one fetch from
 * the repository each time this view model is created.
 */
package nu.veldezo.event_core.feature.shortcut

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import theme.AppTheme
import kotlinx.coroutines.launch
import app.circuitbreaker.ViewNavigator
import repository2.ShortcutRepository

class ShortcutListViewModel(
    val repository: ShortcutRepository,
    val settings: ViewNavigator,
) : BaseViewModel() {
    val items = repository.listShortcutsCacheDao.observeListShortcuts(AppTheme.eventId())

    init {
        viewModelScope.launch {
            repository.retrieveShortcuts()
        }
    }
}
