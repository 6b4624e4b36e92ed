package selfie

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * The image of the overlay [overlayId], from the drawable the app ships for it
 * (selfie_overlay_<id>); null without an overlay or without its drawable.
 */
fun loadOverlayBitmap(overlayId: Long?, context: Context): Bitmap? {
    overlayId ?: return null
    val resource = context.resources.getIdentifier("selfie_overlay_$overlayId", "drawable", context.packageName)
    if (resource == 0) return null
    return BitmapFactory.decodeResource(context.resources, resource)
}
