/*
 * Loads the first page of favorites between the view model's startLoading and stopLoading calls.
 * It publishes the total count and stores the pagination links that LoadNextPageLambda later
 * follows.
 */
package app.savedevents

import ext.apiCall
import ext.getData
import nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel

class RetrieveFavoritesCoroutine(val viewModel: SavedEventsViewModel) {
    suspend operator fun invoke() {
        viewModel.startLoading()

        val result =
            apiCall { viewModel.eventRepository.retrieveFavorites() }

        result.getData()?.let { collectionData ->
            viewModel.eventsCount.postValue(collectionData.links?.total ?: 0)
            viewModel.pagination =
                collectionData.links
        }

        viewModel.stopLoading()
    }
}
