/*
 * Caches ranking pages keyed by stageId: insert replaces any conflicting row, get reads once, and
 * observe re-emits as the table changes.
 */
package app.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.room.entity.RankingsCache

/** The cached first result page of each ranking. */
@Dao
interface RankingsCacheDao {
    /**
     * Clears the cache of every stage, not just one.
     */
    @Query("DELETE FROM rankings_cache")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(cache: RankingsCache)

    /**
     * Null when no row has this stageId.
     */
    @Query("SELECT * FROM rankings_cache WHERE stageId = :stageId LIMIT 1")
    suspend fun get(stageId: Long): RankingsCache?

    @Query("SELECT * FROM rankings_cache WHERE stageId = :stageId LIMIT 1")
    fun observe(stageId: Long): LiveData<RankingsCache?>
}
