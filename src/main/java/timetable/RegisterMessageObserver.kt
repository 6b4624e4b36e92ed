package timetable

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import nu.veldezo.event_core.feature.timetable.TimetableFragment

/** Shows the race's details line (distance and start) under its name; [kind] 0 is the timetable's. */
class RegisterMessageObserver(private val fragment: TimetableFragment, private val kind: Int) : Observer<String?> {
    override fun onChanged(value: String?) {
        fragment.binding.details.isVisible = !value.isNullOrEmpty()
        fragment.binding.details.text = value
    }
}
