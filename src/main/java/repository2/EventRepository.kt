package repository2

import nu.veldezo.shared.data.model.Pagination

import app.api.EventService
import app.network.ApiResponse
import app.room.dao.EventDao
import app.room.dao.EventsOverviewDao
import app.room.dao.FavouriteEventsCacheDao
import app.room.entity.FavouriteEventsEntity
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ext.apiCall
import model.EventFilter
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.PagedCollection

class EventRepository(
    val eventService: EventService,
    val eventDao: EventDao,
    val eventsOverviewDao: EventsOverviewDao,
    val favouriteEventsCacheDao: FavouriteEventsCacheDao,
    val moshi: Moshi,
) {

    /**
     * The server call comes first, so if it throws, neither the events table nor the favourites
     * cache is touched.
     */
    suspend fun fetchAndFavourite(eventId: Long): Event {
        val event = eventService.addFavorite(eventId)

        saveEvent(event)
        addToFavorites(event)

        return event
    }

    /**
     * Appends without checking ids, so an event already in the cache is stored a second time. A
     * missing cache row counts as an empty list.
     */
    suspend fun addToFavorites(event: Event) {
        val cacheEntity = favouriteEventsCacheDao.getFavouriteEvents()
        val events = (cacheEntity?.events ?: emptyList()).toMutableList()
        events.add(event)

        val updatedCache = FavouriteEventsEntity(events = events)
        favouriteEventsCacheDao.insertFavouriteEvents(updatedCache)
    }

    suspend fun addToFavorites(eventsToAdd: List<Event>) {
        val cacheEntity = favouriteEventsCacheDao.getFavouriteEvents()
        val events = (cacheEntity?.events ?: emptyList()).toMutableList()
        events.addAll(eventsToAdd)

        val updatedCache = FavouriteEventsEntity(events = events)
        favouriteEventsCacheDao.insertFavouriteEvents(updatedCache)
    }

    suspend fun fetchAndUnfavourite(eventId: Long): Event {
        val event = eventService.removeFavorite(eventId)

        saveEvent(event)
        removeFromFavorites(event)

        return event
    }

    suspend fun removeFromFavorites(event: Event) {
        val cacheEntity = favouriteEventsCacheDao.getFavouriteEvents()
        val events = (cacheEntity?.events ?: emptyList()).toMutableList()

        // Matches on id, not equality, so a stale cached copy is still removed, along with every
        // entry sharing that id.
        events.removeIf { it.id == event.id }

        val updatedCache = FavouriteEventsEntity(events = events)
        favouriteEventsCacheDao.insertFavouriteEvents(updatedCache)
    }

    suspend fun loadEvent(
        eventId: Long,
    ): Event? {
        return eventDao.getEvent(eventId)
    }

    suspend fun saveEvent(
        event: Event,
    ) {
        eventDao.insert(event)
    }

    suspend fun saveEvents(
        events: List<Event>,
    ) {
        eventDao.insertAll(events)
    }

    suspend fun retrieve(
        eventId: Long,
    ): ApiResponse<Event> = apiCall {
        // The event is stored only after the network call returns, and the call runs inside
        // apiCall.
        eventService.getEvent(eventId)
            .also { saveEvent(it) }
    }

    suspend fun retrieveWithUrl(
        url: String,
    ): ApiResponse<PagedCollection<Event>> = apiCall {
        // Only the items of this one page are stored, not earlier or later pages.
        eventService.getEventPage(url)
            .also { saveEvents(it.items) }
    }

    /** The first page of the favourite events; they are stored and become the favourites cache. */
    suspend fun retrieveFavorites(): PagedCollection<Event> = RetrieveFavoritesContinuation(this).create()

    /** A further page of the favourite events, by its URL; its events join the favourites cache. */
    suspend fun retrieveNextFavorites(url: String): PagedCollection<Event> =
        RetrieveFavoritesWithUrlContinuation(this, url).create()

    /** The first page of events matching [filter]; the filter goes to the service as a JSON map. */
    suspend fun getEvents(filter: EventFilter): PagedCollection<Event> {
        val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        // The whole filter, in the form that the map's filtered list sends it.
        val filters = moshi.adapter<Map<String, Any?>>(type).toJson(mapOf(
            "query" to filter.query,
            "sport" to filter.sports,
            "date" to filter.dateRange?.let { range -> listOf(range.start, range.end) },
        ))
        return eventService.getFilteredEvents(filters)
    }

    /**
     * Loads the page after [pagination] (the first page when it is null), stores its events and
     * returns the new page's pagination; with no next page the given pagination comes back.
     */
    suspend fun getEvents(pagination: Pagination?): Pagination? {
        val page = when {
            pagination == null -> eventService.getEvents()
            pagination.links?.next != null -> eventService.getEventPage(pagination.links.next)
            else -> return pagination
        }
        saveEvents(page.items)
        return page.pagination
    }
}
