package app

import app.room.dao.ProfileDao
import state.FilterRepository

/**
 * What the events filter screens share: built around the profile store, it holds the filter
 * repository.
 */
class ApplicationContainer(val profileDao: ProfileDao) {

    val filterRepository = FilterRepository()
}
