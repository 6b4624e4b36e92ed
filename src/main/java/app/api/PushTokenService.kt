/*
 * Registers a push token from a string map body, with that call marked @Enveloped. It also deletes
 * a token identified by query parameters built from a map.
 */
package app.api

import nu.veldezo.event_core.data.model.PushToken
import nu.veldezo.shared.data.network.Enveloped
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface PushTokenService {

    @Enveloped
    @POST("push-tokens")
    suspend fun registerPushToken(
        @Body body: Map<String, String>,
    ): PushToken

    @DELETE("push-tokens")
    suspend fun deletePushToken(
        @QueryMap query: Map<String, String>,
    )
}
