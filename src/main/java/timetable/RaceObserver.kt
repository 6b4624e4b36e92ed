package timetable

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.timetable.TimetableFragment

/** Shows the race's name and reports the timetable screen of that race. */
class RaceObserver(private val fragment: TimetableFragment) : Observer<Race?> {
    override fun onChanged(value: Race?) {
        val race = value ?: return
        fragment.binding.title.text = race.name
        fragment.viewModel.settings.navigateToTimetable(race.id, race.name.orEmpty())
    }
}
