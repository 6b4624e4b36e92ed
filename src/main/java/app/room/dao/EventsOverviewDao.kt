/*
 * Saves the events overview inside an EventsOverviewEntity built with only the overview given.
 * REPLACE overwrites any stored row that has the same key.
 */
package app.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import app.room.entity.EventsOverviewEntity
import nu.veldezo.event_core.data.model.EventsOverview

/** The cached events overview. */
@Dao
abstract class EventsOverviewDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertEntity(entity: EventsOverviewEntity)

    suspend fun insert(overview: EventsOverview) = insertEntity(EventsOverviewEntity(overview = overview))
}
