/*
 * Fetches one timeline page by its URL and returns the service result as is.
 */
package repository2

class RetrieveWithUrlContinuation(private val repository: TimelineRepository, private val url: String) {
    suspend fun create() = repository.timelineService.getTimelinePage(url)
}
