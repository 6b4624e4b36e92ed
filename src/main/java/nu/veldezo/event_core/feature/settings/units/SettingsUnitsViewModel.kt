/*
 * Holds a fixed list for the units screen with a single options group, kilometres or miles for
 * distance, each paired with its string resource label. The list is built once at construction,
 * and nothing here changes it afterwards.
 */
package nu.veldezo.event_core.feature.settings.units

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.data.model.UnitDistance
import unitoptions.UnitOption
import unitoptions.UnitSettingsItem

class SettingsUnitsViewModel : BaseViewModel() {

    val unitOptions = MutableLiveData(
        listOf(
            UnitSettingsItem.Options(
                listOf(
                    UnitOption(UnitDistance.KILOMETERS, R.string.settings_unit_distance_kilometers),
                    UnitOption(UnitDistance.MILES, R.string.settings_unit_distance_miles)
                )
            )
        )
    )

}
