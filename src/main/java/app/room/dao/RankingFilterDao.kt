/*
 * Stores and reads back per-ranking filters: insert writes an entity, and getById reads it through
 * getEntity and unwraps the model.
 */
package app.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.room.entity.RankingFilterEntity
import nu.veldezo.event_core.data.model.RankingFilter

/** The filter chosen for each ranking. */
@Dao
abstract class RankingFilterDao {

    @Query("SELECT * FROM ranking_filter WHERE rankingId = :rankingId")
    abstract suspend fun getEntity(rankingId: Long): RankingFilterEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(entity: RankingFilterEntity)

    /**
     * Yields null when no row has this rankingId.
     */
    suspend fun getById(rankingId: Long): RankingFilter? = getEntity(rankingId)?.filter
}
