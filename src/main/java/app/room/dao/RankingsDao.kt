package app.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.room.entity.RankingEntity
import nu.veldezo.event_core.data.model.Ranking

/** The cached rankings of each race. */
@Dao
abstract class RankingsDao {

    @Query("DELETE FROM ranking")
    abstract suspend fun deleteAll()

    /** Deletes the rankings of one race (the callers' eventId is the race id the rankings came from). */
    @Query("DELETE FROM ranking WHERE raceId = :raceId")
    abstract suspend fun deleteByEventId(raceId: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertEntities(rankings: List<RankingEntity>)

    suspend fun insertRankings(rankings: List<Ranking>) =
        insertEntities(rankings.map { RankingEntity(it.id, it.raceId, it) })
}
