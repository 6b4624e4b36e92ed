package utils

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.graphics.ColorUtils

/** Black or white, whichever reads better on this colour (its default state). */
fun ColorStateList.contrast(): Int =
    if (ColorUtils.calculateLuminance(defaultColor) > 0.5) Color.BLACK else Color.WHITE
