/*
 * Holds the sponsor service and sponsor category DAO, exposing both publicly.
 */
package repository2

import app.api.SponsorService
import app.room.dao.SponsorCategoryDao

class SponsorRepository(
    val sponsorService: SponsorService,
    val sponsorCategoryDao: SponsorCategoryDao
)
