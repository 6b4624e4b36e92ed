/*
 * Observer that writes each non-null value, cast to String, as the title of the toolbar's race
 * selection menu item. Null values leave the title unchanged.
 */
package tracking

import androidx.lifecycle.Observer
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

class RaceTitleObserver<T>(private val fragment: TrackingMapFragment) : Observer<T> {

    override fun onChanged(newName: T) {
        newName?.let { name ->
            val raceName = name as String
            fragment.binding.toolbar.menu.findItem(R.id.race_select).title = raceName
        }
    }
}
