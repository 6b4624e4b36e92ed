package sponsor

import repository2.SponsorRepository
import theme.AppTheme

/**
 * Fetches the current event's sponsor categories and replaces the cached ones with them.
 */
suspend fun SponsorRepository.loadSponsorCategories() {
    val categories = sponsorService.getSponsors(AppTheme.eventId())
    sponsorCategoryDao.deleteSponsorCategoriesNotIn(categories.map { it.id })
    sponsorCategoryDao.insertSponsorCategories(categories)
}
