package unitoptions

import androidx.annotation.StringRes

/**
 * One choice in the units list: the unit and the label shown for it.
 */
data class UnitOption(val type: UnitType, @StringRes val label: Int)
