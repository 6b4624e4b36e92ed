package entities

import nu.veldezo.event_core.data.model.MellaRelStatsItem

/**
 * The multi-sport (MellaRel) stats of one participant, one item per leg
 * (GET …/participants/{id}/stats).
 */
data class SplitsResult(
    val participantId: Long,
    val splits: List<MellaRelStatsItem>,
)
