// Stand-in for com.canhub.cropper.CropImageContract (the canhub image cropper, which no registry here
// serves): only its result parsing, over the Uri that the stand-in CropImageActivity returns.
package com.canhub.cropper

import android.content.Context
import android.net.Uri

class CropImageContract {

    fun parseResult(resultCode: Int, intent: android.content.Intent?): CropResult =
        CropResult(intent?.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT"))

    /** The cropped image; its file path is the Uri's path for the file the activity wrote. */
    class CropResult(val uriContent: Uri?) {
        fun getUriFilePath(context: Context): String? = uriContent?.path
    }
}
