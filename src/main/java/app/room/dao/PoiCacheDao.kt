/*
 * Caches points of interest per race and event. insert replaces a stored PoiCache, observeCache
 * emits the first row matching both ids or null, and deleteAll clears the cache.
 */
package app.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import nu.veldezo.event_core.data.model.PoiCache

/** The cached points of interest of each race (implemented by PoiCacheDaoImpl). */
@Dao
interface PoiCacheDao {
    @Query("DELETE FROM poi_cache")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: PoiCache)

    /**
     * Both ids must match, so a cache stored for the same race under another event is not
     * returned.
     */
    @Query("SELECT * FROM poi_cache WHERE raceId=:raceId AND eventId=:eventId LIMIT 1")
    fun observeCache(raceId: Long, eventId: Long): LiveData<PoiCache?>
}
