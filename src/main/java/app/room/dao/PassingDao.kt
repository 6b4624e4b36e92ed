/*
 * Caches live passings as LivePassingEntity rows that copy the participant id and race id into
 * columns, so passings can be observed per race.
 */
package app.room.dao

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.room.entity.LivePassingEntity
import nu.veldezo.event_core.data.model.LivePassing

/** The last passings of the followed participants. */
@Dao
abstract class PassingDao {

    @Query("DELETE FROM live_passing")
    abstract suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertEntities(passings: List<LivePassingEntity>)

    @Query("SELECT * FROM live_passing WHERE raceId = :raceId")
    abstract fun observeEntities(raceId: Long): LiveData<List<LivePassingEntity>>

    /**
     * The ids come from each passing's participant. REPLACE lets a passing whose key is already
     * stored overwrite that row rather than add a duplicate.
     */
    suspend fun insertAll(passings: List<LivePassing>) =
        insertEntities(passings.map { LivePassingEntity(it.participant.id, it.participant.raceId, it) })

    /** The last passings in the race with [raceId]. */
    fun passings(raceId: Long): LiveData<List<LivePassing>> =
        observeEntities(raceId).map { list -> list.map { it.passing } }
}
