package repository2

import app.api.SelfieService
import nu.veldezo.event_core.data.model.SelfieOverlay
import okhttp3.MultipartBody
import theme.AppTheme

/**
 * Repository to access [SelfieService]
 */
class SelfieRepository(val selfieService: SelfieService) {

    /** The overlays a selfie of the current event can be framed with. */
    suspend fun retrieveOverlays(): List<SelfieOverlay> = selfieService.getSelfieOverlays(AppTheme.host)

    /** Uploads a selfie of the current event: the parts of [body] as the form's parts. */
    suspend fun sendSelfie(body: MultipartBody) = selfieService.uploadSelfies(body.parts, AppTheme.host)
}
