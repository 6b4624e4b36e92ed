package app.room.dao

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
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

    @Query("SELECT * FROM ranking WHERE id = :id LIMIT 1")
    abstract fun observeEntity(id: Long): LiveData<RankingEntity?>

    @Query("SELECT * FROM ranking WHERE raceId = :raceId")
    abstract suspend fun getEntitiesOfRace(raceId: Long): List<RankingEntity>

    /** The stored ranking with [id]; null while it is not stored. */
    fun observeRanking(id: Long): LiveData<Ranking?> = observeEntity(id).map { it?.ranking }

    /** The stored rankings of the race with [raceId]. */
    suspend fun getRankings(raceId: Long): List<Ranking> = getEntitiesOfRace(raceId).map { it.ranking }

    suspend fun insertRankings(rankings: List<Ranking>) =
        insertEntities(rankings.map { RankingEntity(it.id, it.raceId, it) })
}
