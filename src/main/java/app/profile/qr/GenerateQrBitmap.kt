/*
 * Encodes a string as a QR code with error correction level Q and a one-module margin, and
 * publishes it to the view model's qrBitmap as a black-and-white bitmap, or null when encoding
 * throws WriterException.
 */
package app.profile.qr

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import nu.veldezo.event_core.feature.profile.qr.ProfileQrViewModel

internal fun ProfileQrViewModel.generateQrBitmap(qrJson: String) {
    val hints = hashMapOf<EncodeHintType, Any>().apply {
        put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.Q)
        put(EncodeHintType.MARGIN, 1)
    }

    qrBitmap.value = try {
        // Requested sizes of 0 make the encoder return the matrix at the code's own size, so each
        // module becomes exactly one pixel.
        val bitMatrix: BitMatrix = QRCodeWriter().encode(
            qrJson,
            BarcodeFormat.QR_CODE,
            0,
            0,
            hints
        )

        val width = bitMatrix.width
        val height = bitMatrix.height

        val pixels = IntArray(height * width)

        // The outer loop walks rows and the inner loop columns, so bitMatrix[y, x] reads column y
        // of row x; with a 25-wide matrix, row 2 starts at offset 50.
        for (x in 0 until height) {
            val offset = x * width

            for (y in 0 until width) {
                pixels[offset + y] = if (bitMatrix[y, x]) Color.BLACK else Color.WHITE
            }
        }

        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, width, 0, 0, width, height)
        }
    } catch (e: WriterException) {
        e.printStackTrace()
        null
    }
}
