package timetable

import androidx.lifecycle.Observer
import app.room.entity.TimetableEntity
import nu.veldezo.event_core.feature.timetable.TimetableFragment

/** Shows the cached programme of the race; none cached yet shows an empty list. */
class TimetableObserver(private val fragment: TimetableFragment) : Observer<TimetableEntity?> {
    override fun onChanged(value: TimetableEntity?) {
        fragment.adapter.submitList(value?.items.orEmpty())
    }
}
