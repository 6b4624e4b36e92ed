package util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import events.tracx.rekordlopet.R

/**
 * The drawable shown where an image could not be loaded.
 */
fun imagePlaceholder(context: Context): Drawable =
    ContextCompat.getDrawable(context, R.drawable.w2notif_image_placeholder)!!
