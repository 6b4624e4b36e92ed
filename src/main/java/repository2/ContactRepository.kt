package repository2

import app.api.ContactInfoService
import app.room.dao.ContactDao

/**
 * Repository to access [ContactInfoService]; the contact info is cached per event.
 */
class ContactRepository(
    val contactService: ContactInfoService,
    val contactInfoDao: ContactDao,
)
