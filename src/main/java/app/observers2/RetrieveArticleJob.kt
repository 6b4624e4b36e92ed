/*
 * Fetches one article by id from the view model's repository by wrapping the call in apiCall and
 * unwrapping it with getData. invoke suspends until that call finishes.
 */
package app.observers2

import ext.apiCall
import ext.getData
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.article.ArticleViewModel
import repository2.retrieveArticle

/**
 * Job for retrieving an article
 */
class RetrieveArticleJob(
    private val model: ArticleViewModel,
    private val articleId: Long,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val repository = model.repository
        apiCall {
            repository.retrieveArticle(articleId)
        }.getData()
    }
}
