/*
 * Retrofit interface that loads one article of an event by both ids, returning the decoded
 * Article.
 */
package app.api

import nu.veldezo.event_core.data.model.Article
import retrofit2.http.GET
import retrofit2.http.Path

interface ArticleService {

    @GET("events/{eventId}/articles/{id}")
    suspend fun getArticle(
        @Path("id") articleId: Long,
        @Path("eventId") eventId: Long,
    ): Article
}
