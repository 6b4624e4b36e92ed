package timetable

import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.feature.timetable.TimetableFragment

/** Sets up "show on map" (shown only with live tracking): a tap opens the live tracking map. */
class LiveTrackingCallback(private val fragment: TimetableFragment) : (MaterialButton) -> Unit {
    override fun invoke(button: MaterialButton) {
        button.setOnClickListener { fragment.findNavController().navigate(R.id.tracking_map) }
    }
}
