/*
 * Turns a captured camera photo into the final selfie bitmap and publishes it on bitmapLiveData.
 * The photo is rotated back by its recorded rotation and, for the front camera only, flipped left
 * to right. It is then combined with an overlay bitmap loaded on the IO dispatcher, and with a
 * bitmap drawn from the theme's overlay view when one applies. startLoading and stopLoading
 * bracket all of this, and a "selfie_made_photo" analytics event is tracked before loading stops.
 */
package selfie

import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import camera.CapturedPhoto
import ext.combineWith
import ext.toBitmap
import androidx.core.view.drawToBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import nu.veldezo.event_core.data.model.SelfieOverlay
import nu.veldezo.event_core.feature.selfie.SelfieViewModel
import theme.AppTheme

suspend fun SelfieViewModel.processPhoto(
        photo: CapturedPhoto,
        cameraMode: CameraMode,
        context: Context,
        overlay: SelfieOverlay?,
    ) {
        startLoading()

        // Rotate back
        val source = photo.bitmap.toBitmap()
        val rotation = Matrix()
        // Negating the recorded rotation undoes it; for example, a photo reported at 90 degrees is
        // turned by -90 degrees.
        rotation.postRotate(-photo.rotation.toFloat())
        var bitmap = Bitmap.createBitmap(source, 0, 0, source.width, source.height, rotation, true)

        // Mirror
        bitmap = when (cameraMode) {
            is CameraMode.Front -> {
                val mirror = Matrix()
                // Scaling x by -1 mirrors the image horizontally while keeping its height as it
                // is.
                mirror.preScale(-1f, 1f)
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, mirror, true)
            }
            is CameraMode.Back -> bitmap
        }

        // Combine with background
        val background = withContext(Dispatchers.IO) {
            // Loading runs on Dispatchers.IO so that work stays off the dispatcher this coroutine
            // was called on.
            loadOverlayBitmap(overlay?.id, context)
        }
        val event = overlayLiveData.value

        // If possible convert the template overlay to a Bitmap
        val templateOverlay = when {
            // Both conditions must hold; a null overlay, a non-mirrored overlay, a null event or a
            // null overlayUrl all fall to the else branch and give null.
            overlay?.isMirrored == true && event?.overlayUrl != null ->
                AppTheme.theme().getOverlayView(context, event).drawToBitmap().toBitmap()

            else -> null
        }

        bitmap = bitmap.combineWith(background).combineWith(templateOverlay)
        // postValue lets the result be published from whatever thread the coroutine resumes on
        // after the IO switch.
        bitmapLiveData.postValue(bitmap)

        // Track
        session.tracker.track(AnalyticsEvent("selfie_made_photo", AnalyticsParams.Photo(overlay?.name)))

        AppLogger.log("SELFIE | Processing done. Saving started.")
        stopLoading()
    }
