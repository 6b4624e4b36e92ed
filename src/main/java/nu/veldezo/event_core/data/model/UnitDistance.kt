package nu.veldezo.event_core.data.model

import androidx.annotation.StringRes
import events.tracx.rekordlopet.R
import unitoptions.UnitType

/**
 * [paceFactor] turns a pace per kilometre into one per unit; [unitResId] is the short unit label.
 */
enum class UnitDistance(val paceFactor: Float, @StringRes val unitResId: Int) : UnitType {
    KILOMETERS(1f, R.string.unit_distance_km),
    MILES(1.609344f, R.string.unit_distance_mi),
}
