package app.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import hd.RaceEntity
import nu.veldezo.event_core.data.model.Race

/** The races of the current event (implemented by RaceDaoImpl). */
@Dao
interface RaceDao {
    @Query("SELECT * FROM race WHERE id=:id")
    fun getRaceLiveData(id: Long): LiveData<Race?>

    @Query("SELECT * FROM race WHERE id=:id")
    suspend fun getRace(id: Long): Race?

    @Query("SELECT * FROM race ORDER BY distance DESC")
    fun getRacesLiveData(): LiveData<List<Race>>

    @Query("SELECT * FROM race ORDER BY distance DESC")
    suspend fun getRaces(): List<Race>

    @Query("DELETE FROM race")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(races: List<Race>)

    @Query("DELETE FROM race WHERE id NOT IN (:ids)")
    suspend fun deleteAllExcept(ids: List<Long>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(race: Race)

    /** Rewrites the columns that [RaceEntity] holds; returns the number of rows changed. */
    @Update(entity = Race::class)
    suspend fun update(race: RaceEntity): Int

    /**
     * Stores [race]. With [updateExisting] a stored row keeps its other columns and only takes
     * the race's name, start, distance, state, route and timelines; with [deleteRemoved] every
     * other race is deleted first.
     */
    @Transaction
    suspend fun insertOrUpdateRace(updateExisting: Boolean, deleteRemoved: Boolean, race: Race) {
        if (deleteRemoved) deleteAllExcept(listOf(race.id))
        val updated = updateExisting && update(
            RaceEntity(race.id, race.name, race.start, race.distance, race.state, race.route, race.timelines)
        ) > 0
        if (!updated) insert(race)
    }

    /** Stores [races] as [insertOrUpdateRace] does, deleting the races not among them. */
    @Transaction
    suspend fun insertOrUpdateRaces(updateExisting: Boolean, races: List<Race>) =
        insertOrUpdateRaces(updateExisting, true, races)

    @Transaction
    suspend fun insertOrUpdateRaces(updateExisting: Boolean, deleteRemoved: Boolean, races: List<Race>) {
        if (deleteRemoved) deleteAllExcept(races.map { it.id })
        for (race in races) insertOrUpdateRace(updateExisting, false, race)
    }
}
