/*
 * Once the map container is laid out, sets the map padding from its new height and the bottom
 * sheet's top, then shows the map.
 */
package callera

import android.view.View
import androidx.fragment.app.FragmentContainerView
import nu.veldezo.event_core.feature.callera.EventsFilterMapFragment

class MapVisibleLambda(private val fragment: EventsFilterMapFragment) : Function3<FragmentContainerView, Int, Int, Unit> {
    override operator fun invoke(view: FragmentContainerView, w: Int, h: Int) {
        this.fragment.setMapPadding(h, this.fragment.binding.filterBottomSheet.root.y)
        this.fragment.binding.map.visibility = View.VISIBLE
    }
}
