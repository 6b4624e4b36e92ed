package nu.veldezo.event_core.data.model

/** An event in which the user follows participants, listed on the following screen. */
data class ParticipantEvent(
    @JvmField val id: Long,
    @JvmField val name: String? = null,
)
