package rh

import android.net.Uri
import androidx.core.content.FileProvider
import app.context.AppContext
import java.io.File

/**
 * A new empty JPEG file in the app's cache, for an image that is about to be shared or sent.
 */
fun createTempImageFile(): File = File.createTempFile("image_", ".jpg", AppContext.context.cacheDir)

/**
 * The content URI of [file] through the app's FileProvider, which other apps can be allowed to
 * read.
 */
fun uriForFile(file: File): Uri =
    FileProvider.getUriForFile(AppContext.context, "${AppContext.context.packageName}.fileprovider", file)
