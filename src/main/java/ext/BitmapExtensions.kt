package ext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect

/** A mutable ARGB_8888 copy, which a canvas can draw on. */
fun Bitmap.toBitmap(): Bitmap = copy(Bitmap.Config.ARGB_8888, true)

/** This bitmap with [layer] drawn over it, stretched to its size; this bitmap alone without one. */
fun Bitmap.combineWith(layer: Bitmap?): Bitmap {
    layer ?: return this
    val result = toBitmap()
    Canvas(result).drawBitmap(layer, null, Rect(0, 0, result.width, result.height), null)
    return result
}
