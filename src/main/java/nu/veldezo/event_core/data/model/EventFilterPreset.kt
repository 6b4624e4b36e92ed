package nu.veldezo.event_core.data.model

import java.io.Serializable

/** A named filter the events map can be opened with (navigation argument "filterPreset"). */
data class EventFilterPreset(
    val name: String? = null,
) : Serializable
