/*
 * Treats the profile table as holding a single profile. Both reads return its first row, or null
 * when the table is empty, and deleteAll clears it.
 */
package app.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import nu.veldezo.event_core.data.model.Profile

/** The stored profile of the user (implemented by ProfileDaoImpl). */
@Dao
interface ProfileDao {
    @Query("DELETE FROM profile")
    suspend fun deleteAll()

    /**
     * There is no ORDER BY, so if several profiles were stored LIMIT 1 returns any one of them.
     */
    @Query("SELECT * FROM profile LIMIT 1")
    suspend fun getProfile(): Profile?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: Profile)

    @Query("SELECT * FROM profile LIMIT 1")
    fun observeProfile(): LiveData<Profile?>
}
