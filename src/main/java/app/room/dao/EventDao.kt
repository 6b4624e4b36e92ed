/*
 * Caches events as EventEntity rows and maps the observed rows back to Event objects. Reads come
 * in both suspend and LiveData forms. Every write goes through insertEntities with REPLACE, so an
 * event saved again overwrites its earlier row. The selected column marks the event the app shows,
 * and the favourites list is read from the table that FavouriteEventsCacheDao writes.
 */
package app.room.dao

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import app.room.entity.EventEntity
import app.room.entity.FavouriteEventsEntity
import nu.veldezo.event_core.data.model.Event

/** Cached events, each stored as its JSON under its id. */
@Dao
abstract class EventDao(private val database: RoomDatabase) {

    @Query("SELECT * FROM event WHERE id = :id")
    abstract suspend fun getEntity(id: Long): EventEntity?

    @Query("SELECT * FROM event WHERE id = :id")
    abstract fun observeEntity(id: Long): LiveData<EventEntity?>

    @Query("SELECT * FROM event")
    abstract fun observeEntities(): LiveData<List<EventEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertEntities(events: List<EventEntity>)

    /**
     * The comparison is evaluated for each row, so the matching row gets selected = 1 and every
     * other row gets 0. For example, id 7 leaves only row 7 selected, and an id that is not stored
     * leaves no row selected.
     */
    @Query("UPDATE event SET selected = (id = :id)")
    abstract fun setSelected(id: Long)

    @Query("SELECT * FROM favourite_events_cache LIMIT 1")
    abstract fun observeFavouritesCache(): LiveData<FavouriteEventsEntity?>

    suspend fun getEvent(id: Long): Event? = getEntity(id)?.event

    fun observeEvent(id: Long): LiveData<Event?> = observeEntity(id).map { it?.event }

    fun getEvents(): LiveData<List<Event>> = observeEntities().map { list -> list.map { it.event } }

    suspend fun insert(event: Event) = insertEntities(listOf(EventEntity(event.id, event)))

    suspend fun insertAll(events: List<Event>) = insertEntities(events.map { EventEntity(it.id, it) })

    /** Marks the event with [id] as the one the app shows; the write runs off the calling thread. */
    fun markSelected(id: Long) {
        // setSelected is a blocking, non-suspend query, which Room refuses on the main thread by
        // default, so it runs on the database's query executor. markSelected returns before the
        // write is done.
        database.queryExecutor.execute { setSelected(id) }
    }

    /** The events in the favourites cache (see FavouriteEventsCacheDao). */
    fun getCachedFavouriteEvents(): LiveData<List<Event>> =
        observeFavouritesCache().map { it?.events.orEmpty() }
}
