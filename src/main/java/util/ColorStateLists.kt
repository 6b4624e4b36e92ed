package util

import android.content.res.ColorStateList

/**
 * A color state list of this single color for every state.
 */
fun Int.toColorStateList(): ColorStateList = ColorStateList.valueOf(this)
