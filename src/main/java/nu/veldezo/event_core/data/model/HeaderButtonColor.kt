package nu.veldezo.event_core.data.model

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.annotation.ColorInt
import com.squareup.moshi.Json

/**
 * Colours a timeline header button can take. PRIMARY follows the theme's colorPrimary.
 */
enum class HeaderButtonColor {
    @Json(name = "primary")
    PRIMARY,

    @Json(name = "white")
    WHITE,

    @Json(name = "black")
    BLACK,

    @Json(name = "transparent")
    TRANSPARENT;

    companion object {
        /** The colour for text and icons; TRANSPARENT gives the theme colour too. */
        @ColorInt
        fun getColor(context: Context, color: HeaderButtonColor): Int = when (color) {
            WHITE -> Color.WHITE
            BLACK -> Color.BLACK
            PRIMARY, TRANSPARENT -> {
                val value = TypedValue()
                if (context.theme.resolveAttribute(android.R.attr.colorPrimary, value, true)) value.data
                else Color.BLACK
            }
        }

        /** The fixed background colour of a button; PRIMARY is tinted by the caller's theme. */
        @ColorInt
        fun getBackgroundColor(color: HeaderButtonColor): Int = when (color) {
            WHITE -> Color.WHITE
            BLACK -> Color.BLACK
            PRIMARY -> Color.parseColor("#1E88E5")
            TRANSPARENT -> Color.TRANSPARENT
        }
    }
}
