package nu.veldezo.event_core.data.model

/** A choice of a text-picker filter: the value sent ([key]) and the text shown ([label]). */
data class TextOption(
    @JvmField val key: String,
    @JvmField val label: String,
)
