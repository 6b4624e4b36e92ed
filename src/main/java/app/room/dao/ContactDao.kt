/*
 * Caches one ContactInfo per event inside a ContactInfoEntity. The insert(eventId, info) overload
 * builds the wrapper, and getContactInfo unwraps the observed row.
 */
package app.room.dao

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.room.entity.ContactInfoEntity
import nu.veldezo.event_core.data.model.ContactInfo

/** The cached contact details of each event. */
@Dao
abstract class ContactDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(entity: ContactInfoEntity)

    @Query("SELECT * FROM contact_info WHERE eventId = :eventId")
    abstract fun observeEntity(eventId: Long): LiveData<ContactInfoEntity?>

    @Query("DELETE FROM contact_info")
    abstract suspend fun deleteAll()

    suspend fun insert(eventId: Long, info: ContactInfo) = insert(ContactInfoEntity(eventId, info))

    /**
     * Emits null until contact details for this event are stored, and again after deleteAll.
     */
    fun getContactInfo(eventId: Long): LiveData<ContactInfo?> = observeEntity(eventId).map { it?.info }
}
