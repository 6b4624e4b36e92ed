package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import nu.veldezo.shared.data.model.Pagination

/**
 * A page of ranking results, as RankingPagedConverter reshapes it: "pagination", "ranking_meta"
 * and "items".
 */
data class RankingPagedCollection(
    @JvmField val pagination: Pagination? = null,
    @JvmField @Json(name = "ranking_meta") val rankingMeta: RankingMeta? = null,
    @JvmField val items: List<Participant> = emptyList(),
) {
    /** The user's own participant in this ranking, if linked. */
    data class RankingMeta(
        @JvmField @Json(name = "linked_participant") val participant: Participant? = null,
        @JvmField @Json(name = "linked_participant_link") val participantLink: String? = null,
        @JvmField val category: String? = null,
    )

    val data: List<Participant>
        get() = items

    val participants: List<Participant>
        get() = items

    val paging: Pagination?
        get() = pagination

    val name: RankingMeta?
        get() = rankingMeta

    val nextUrl: String?
        get() = pagination?.links?.next

    fun isEmpty(): Boolean = items.isEmpty()
}
