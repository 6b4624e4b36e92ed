/*
 * Caches splits per participant. insert replaces a stored SplitsEntity, observe emits the first
 * row for a participant or null, and deleteAll clears the splits of every participant.
 */
package app.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.room.entity.SplitsEntity

/** The cached splits of each participant. */
@Dao
interface ParticipantSplitsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(splits: SplitsEntity)

    @Query("SELECT * FROM splits_cache WHERE participantId = :participantId LIMIT 1")
    fun observe(participantId: Long): LiveData<SplitsEntity?>

    @Query("DELETE FROM splits_cache")
    suspend fun deleteAll()
}
