package app.main

import app.util.apiCall
import app.util.getData
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.main.MainViewModel

internal suspend fun toggleFavoriteEventCoroutine(viewModel: MainViewModel, event: Event) {
    val result = apiCall {
        event.toggleFavoriteCoroutine(viewModel.userRepository)
    }.getData()
    // A failed or empty call leaves eventEventsMutable untouched, so observers see no update.
    if (result != null) {
        viewModel.eventEventsMutable.value = result
    }
}
