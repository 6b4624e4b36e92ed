package cb

import android.content.Context
import app.prefs.AppPreferences

/** A distance in metres in the unit picked in the settings, with [decimals] decimals, e.g. 4.25 km or 2.64 mi. */
fun Double.format(context: Context, decimals: Int): String {
    val unit = AppPreferences.getDistanceUnit()
    return String.format("%.${decimals}f %s", this / 1000.0 / unit.paceFactor, context.getString(unit.unitResId))
}
