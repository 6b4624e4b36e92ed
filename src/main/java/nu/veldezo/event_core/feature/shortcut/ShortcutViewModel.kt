/*
 * Turns the shortcut id set by the detail fragment into the cached shortcut and its link. The
 * lookup is swapped whenever a new id is posted, and the link is null while no shortcut is cached.
 */
package nu.veldezo.event_core.feature.shortcut

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.map
import base.BaseViewModel
import app.circuitbreaker.ViewNavigator
import repository2.ShortcutRepository

class ShortcutViewModel(
    val repository: ShortcutRepository,
    private val settings: ViewNavigator,
) : BaseViewModel() {

    val eventId = MutableLiveData<Long>()
    val event = eventId.switchMap { repository.shortcutsDao.observeShortcut(it) }
    val eventDetails = event.map { it?.link }
}
