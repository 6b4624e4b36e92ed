package og

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile

/**
 * The stored participants together with the user's profile, for the timeline.
 */
data class TimelineWithProfile(
    val profile: Profile?,
    val list: List<Participant>,
)
