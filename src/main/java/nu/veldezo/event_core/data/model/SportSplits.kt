package nu.veldezo.event_core.data.model

/** A participant's splits of one sport (GET …/participants/{id}/splits). */
data class SportSplits(
    @JvmField val sport: Sport = Sport.UNKNOWN,
    @JvmField val splits: List<Split> = emptyList(),
)
