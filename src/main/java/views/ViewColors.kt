package views

import android.graphics.Color
import android.view.View
import androidx.annotation.AttrRes
import com.google.android.material.color.MaterialColors

/**
 * The colour that the view's theme gives the attribute [attr]; gray when the theme sets none.
 */
fun View.getColorFromAttr(@AttrRes attr: Int): Int = MaterialColors.getColor(this, attr, Color.GRAY)
