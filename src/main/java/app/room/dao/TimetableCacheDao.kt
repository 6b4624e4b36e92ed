/*
 * Stores and observes timetable_cache rows keyed by race id; saving replaces any row for that
 * race, and observers get null until one exists.
 */
package app.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.room.entity.TimetableEntity

/** The cached programme of each race. */
@Dao
interface TimetableCacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(timetable: TimetableEntity)

    @Query("SELECT * FROM timetable_cache WHERE raceId = :raceId LIMIT 1")
    fun observeTimetable(raceId: Long): LiveData<TimetableEntity?>
}
