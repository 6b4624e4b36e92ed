package nu.veldezo.event_core.data.model

import java.io.Serializable
import model.EventFilter

/** A named filter the events map can be opened with (navigation argument "filterPreset"). */
data class EventFilterPreset(
    val name: String? = null,
    val filter: EventFilter? = null,
) : Serializable
