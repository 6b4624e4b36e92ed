package nu.veldezo.shared.data.model

/**
 * One page of a list reply. The wire shape, {"data": [...], "meta": {"pagination": {...}}}, is
 * reshaped into this by paging.PagedCollectionConverter.
 */
data class PagedCollection<T>(
    @JvmField val items: List<T> = emptyList(),
    @JvmField val pagination: Pagination? = null,
) {
    val data: List<T>
        get() = items

    val links: Pagination?
        get() = pagination
}
