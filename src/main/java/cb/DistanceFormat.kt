package cb

import android.content.Context
import events.tracx.rekordlopet.R

/** A distance in metres as kilometres with [decimals] decimals, e.g. 4.25 km. */
fun Double.format(context: Context, decimals: Int): String =
    context.getString(R.string.pdet_distance_km, String.format("%.${decimals}f", this / 1000.0))
