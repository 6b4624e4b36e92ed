/*
 * Stores NotificationsCache rows per event. insert replaces a stored cache, observeByEventId emits
 * the first row for an event or null, and deleteAll clears the cache of every event.
 */
package app.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.NotificationsCache

/** The cached notifications of each event. */
@Dao
interface PushTokenDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(cache: NotificationsCache)

    @Query("SELECT * FROM notifications_cache WHERE eventId = :eventId LIMIT 1")
    fun observeByEventId(eventId: Long): LiveData<NotificationsCache?>

    @Query("DELETE FROM notifications_cache")
    suspend fun deleteAll()
}
