package app.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import nu.veldezo.event_core.data.model.Profile

/**
 * The signed-in account's profile, read through Room's generated code. Room hands the database
 * the provided GenderConverter only when one of the DAOs it generates uses it, and ProfileDaoImpl
 * looks that converter up; this DAO is that user.
 */
@Dao
interface AccountDao {
    @Query("SELECT * FROM profile LIMIT 1")
    fun observeAccount(): LiveData<Profile?>
}
