package app.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.room.entity.AnonymousSettings

/**
 * The event settings of a user without a profile, one row per event (implemented by
 * AnonymousSettingsDaoImpl).
 */
@Dao
interface AnonymousSettingsDao {
    @Query("DELETE FROM anonymous_settings")
    suspend fun deleteAll()

    @Query("SELECT * FROM anonymous_settings WHERE eventId=:eventId LIMIT 1")
    suspend fun getSettings(eventId: Long): AnonymousSettings?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: AnonymousSettings)

    @Query("SELECT * FROM anonymous_settings WHERE eventId=:eventId LIMIT 1")
    fun observeSettings(eventId: Long): LiveData<AnonymousSettings?>
}
