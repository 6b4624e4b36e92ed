/*
 * Paging metadata read from a list reply.
 */
package nu.veldezo.shared.data.model

import com.squareup.moshi.Json

/**
 * The "pagination" object of a paged reply.
 */
data class Pagination(
    @JvmField val total: Int = 0,
    @JvmField val count: Int = 0,
    @JvmField @Json(name = "per_page") val perPage: Int = 0,
    @JvmField @Json(name = "current_page") val currentPage: Int = 1,
    @JvmField @Json(name = "total_pages") val pageCount: Int = 1,
    @JvmField val links: Links? = null,
) {
    /**
     * True when the reply links a next page or the page numbers show more; for example, page 2 of
     * 3 is true even without links.
     */
    val hasNextPage: Boolean
        get() = links?.next != null || currentPage < pageCount
}
