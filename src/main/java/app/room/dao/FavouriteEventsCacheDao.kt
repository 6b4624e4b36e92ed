/*
 * Holds the favourite events as one cached row. insertFavouriteEvents replaces that row, and both
 * reads return its first row, or null when nothing is cached.
 */
package app.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.room.entity.FavouriteEventsEntity

/** The single cached list of favourite events (implemented by FavouriteEventsDao). */
@Dao
interface FavouriteEventsCacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavouriteEvents(events: FavouriteEventsEntity)

    /**
     * There is no ORDER BY, so if several rows exist LIMIT 1 returns any one of them.
     */
    @Query("SELECT * FROM favourite_events_cache LIMIT 1")
    suspend fun getFavouriteEvents(): FavouriteEventsEntity?

    @Query("SELECT * FROM favourite_events_cache LIMIT 1")
    fun observeFavouriteEvents(): LiveData<FavouriteEventsEntity?>
}
