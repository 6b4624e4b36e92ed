/*
 * Builds a filter preset that holds only the chosen sport and passes it to the map destination
 * under the "filterPreset" argument key.
 */
package eventsoverview

import androidx.core.os.bundleOf
import events.tracx.rekordlopet.R
import model.EventFilter
import nu.veldezo.event_core.data.model.EventFilterPreset
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment

/**
 * Opens the events map filtered on the chosen sport.
 */
class SportSelectedCallback(private val fragment: EventsOverviewFragment) : (Sport) -> Unit {
    override fun invoke(sport: Sport) {
        // Only the sports list is set; every other EventFilter field keeps its default.
        val preset = EventFilterPreset(filter = EventFilter(sports = listOf(sport)))
        fragment.navigator.navigate(R.id.eventsFilterMapFragment, bundleOf("filterPreset" to preset))
    }
}
