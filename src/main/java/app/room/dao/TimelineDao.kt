/*
 * Room implements these three operations on the timeline table; the observed row is re-read
 * whenever that table changes.
 */
package app.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import nu.veldezo.event_core.data.model.Timeline

/** The cached timeline of the current event (implemented by TimelineDaoImpl). */
@Dao
interface TimelineDao {
    @Query("DELETE FROM timeline")
    suspend fun clearTimeline()

    /**
     * A row with the same primary key is replaced rather than duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTimeline(timeline: Timeline)

    @Query("SELECT * FROM timeline LIMIT 1")
    fun observeTimeline(): LiveData<Timeline?>
}
