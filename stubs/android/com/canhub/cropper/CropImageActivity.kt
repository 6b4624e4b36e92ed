// Stand-in for com.canhub.cropper.CropImageActivity (the canhub image cropper, which no registry here
// serves): without a crop window, it cuts the centred largest area of the options' aspect ratio from
// the source image, writes it as JPEG at the options' quality and returns its Uri.
package com.canhub.cropper

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.File

class CropImageActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")
        val source = bundle?.getParcelable<Uri>("CROP_IMAGE_EXTRA_SOURCE")
        val options = bundle?.getParcelable<CropImageOptions>("CROP_IMAGE_EXTRA_OPTIONS") ?: CropImageOptions()
        val bitmap = source?.let { contentResolver.openInputStream(it)?.use(BitmapFactory::decodeStream) }
        if (bitmap == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        var width = bitmap.width
        var height = bitmap.height
        if (options.fixAspectRatio) {
            width = minOf(bitmap.width, bitmap.height * options.aspectRatioX / options.aspectRatioY)
            height = width * options.aspectRatioY / options.aspectRatioX
        }
        val cropped = Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
        val file = File(cacheDir, "cropped.jpg")
        file.outputStream().use { cropped.compress(Bitmap.CompressFormat.JPEG, options.outputCompressQuality, it) }
        setResult(RESULT_OK, Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", Uri.fromFile(file)))
        finish()
    }
}
