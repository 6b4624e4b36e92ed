/*
 * Writes a bitmap to a temporary PNG and passes its URI to the callback on the main thread, all
 * between awaitInit and awaitCompletion.
 */
package app.shareresult

import android.graphics.Bitmap
import android.net.Uri
import logging.AppLogger
import rh.createTempImageFile
import rh.uriForFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.feature.share_result.ShareResultViewModel
import java.io.FileOutputStream

internal suspend fun ShareResultViewModel.runSaveImageTemp(
    bitmap: Bitmap,
    onResult: ((Uri) -> Unit)?
) {
    awaitInit()

    try {
        val file = createTempImageFile()

        FileOutputStream(file).let {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            it.close()
        }

        val uri = uriForFile(file)
        withContext(Dispatchers.Main) { onResult?.invoke(uri) }
    } catch (e: Exception) {
        // On failure the error is only logged, onResult is not called, and awaitCompletion still
        // runs.
        AppLogger.logError(e)
    }

    awaitCompletion()
}
