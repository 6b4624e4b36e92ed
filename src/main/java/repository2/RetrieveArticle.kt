package repository2

import nu.veldezo.event_core.data.model.Article
import theme.AppTheme

/**
 * Retrieve a single [Article] by [articleId] and store it in the cache
 */
suspend fun ArticleRepository.retrieveArticle(articleId: Long) = articleService.getArticle(articleId, AppTheme.host).also {
    // Caches the fetched article only after the request returns.
    articleDao.insert(it)
}
