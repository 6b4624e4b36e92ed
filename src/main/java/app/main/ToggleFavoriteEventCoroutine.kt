package app.main

import ext.apiCall
import ext.getData
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.main.MainViewModel
import repository2.toggleFavoriteEvent

internal suspend fun toggleFavoriteEventCoroutine(viewModel: MainViewModel, event: Event) {
    val result = apiCall {
        viewModel.eventRepository.toggleFavoriteEvent(event)
    }.getData()
    // A failed or empty call leaves _eventEvents untouched, so observers see no update.
    if (result != null) {
        viewModel._eventEvents.value = result
    }
}

/** What DeleteEventListener launches: [toggleFavoriteEventCoroutine] for [event]. */
class ToggleFavoriteEventCoroutine(
    private val viewModel: MainViewModel,
    private val event: Event
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = toggleFavoriteEventCoroutine(viewModel, event)
}
