/*
 * Posts one GpsPassing to passings; the Unit return discards any response body.
 */
package app.api

import nu.veldezo.event_core.data.model.GpsPassing
import retrofit2.http.Body
import retrofit2.http.POST

interface GpsPassingService {

    @POST("passings")
    suspend fun postPassing(
        @Body body: GpsPassing,
    )
}
