package nu.veldezo.event_core.data.model

/** The last passing of a followed participant (GET …/following/passings/last). */
data class LivePassing(
    @JvmField val participant: Participant,
)
