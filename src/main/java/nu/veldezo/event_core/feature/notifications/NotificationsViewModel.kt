package nu.veldezo.event_core.feature.notifications

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.circuitbreaker.ViewNavigator
import base.BaseViewModel
import ext.apiCall
import ext.debounce
import ext.getData
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.shared.data.model.Pagination
import repository2.NotificationsRepository
import repository2.sendReadAll
import theme.AppTheme

class NotificationsViewModel(
    val repository: NotificationsRepository,
    val sessionStore: ViewNavigator
) : BaseViewModel() {

    /**
     * The last loaded page, whose next link drives scroll-end loading. It is null until the first
     * load finishes.
     */
    var pagination: Pagination? = null

    /**
     * Cached notifications for the current event. A missing cache entry becomes an empty list, and
     * updates are debounced by 200 ms.
     */
    val pagedNotifications =
        repository.notificationsCacheDao.observeByEventId(AppTheme.eventId())
            .map { it?.notifications.orEmpty() }
            .debounce(viewModelScope, 200L)

    val notifications = MediatorLiveData<List<Notification>>()

    val notificationList = notifications

    init {
        notifications.addSource(pagedNotifications) { newNotifications ->
            notifications.value = newNotifications
        }

        // The first page loads once, when the view model is created. The list itself comes from
        // the cache source above. Once it is shown, all the event's notifications count as read.
        viewModelScope.launch {
            apiCall { repository2.retrieve(repository) }.getData()?.let {
                pagination = it.pagination
                apiCall { repository.sendReadAll() }.getData()
            }
        }
    }
}
