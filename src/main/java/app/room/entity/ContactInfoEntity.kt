package app.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import nu.veldezo.event_core.data.model.ContactInfo

/** The cached contact details of one event. */
@Entity(tableName = "contact_info")
data class ContactInfoEntity(
    @PrimaryKey val eventId: Long,
    val info: ContactInfo,
)
