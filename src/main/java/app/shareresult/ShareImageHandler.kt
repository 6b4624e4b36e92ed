package app.shareresult

import android.content.Intent
import android.net.Uri
import androidx.core.app.ShareCompat
import nu.veldezo.event_core.feature.share_result.ShareResultFragment

/**
 * Opens a share chooser for the given image URI.
 * @param fragment The [ShareResultFragment] that is sharing the image.
 */
class ShareImageHandler(private val fragment: ShareResultFragment) :
        ((Uri) -> Unit) {
    override fun invoke(uri: Uri) {
        // The read grant lets the chosen app open the image URI, which it otherwise could not
        // read.
        ShareCompat.IntentBuilder(fragment.requireActivity())
                .setStream(uri)
                .setType("image/*")
                .createChooserIntent()
                .apply { addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) }
                .let { fragment.startActivity(it) }
    }
}
