package nu.veldezo.event_core.data.model

/** GET following / events/{eventId}/following: the followed participants and their events. */
data class FollowingResponse(
    @JvmField val participants: List<Participant> = emptyList(),
    @JvmField val events: List<ParticipantEvent> = emptyList(),
)
