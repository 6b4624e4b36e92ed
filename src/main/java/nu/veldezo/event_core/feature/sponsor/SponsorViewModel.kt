/*
 * Backs the sponsor sheet. It exposes sponsor categories as LiveData read straight from the
 * repository's DAO.
 */
package nu.veldezo.event_core.feature.sponsor

import app.main.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.SponsorCategory
import repository2.SponsorRepository
import sponsor.loadSponsorCategories

@HiltViewModel
class SponsorViewModel @Inject constructor(
    val repository: SponsorRepository,
    val sessionStore: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Sponsor categories observed from the repository
     */
    val sponsorCategories: LiveData<List<SponsorCategory>> = repository.sponsorCategoryDao.observeSponsorCategories()

    init {
        // The load runs once for each view model instance, so a configuration change that keeps
        // the view model does not repeat it. The job is cancelled when the view model is cleared.
        viewModelScope.launch {
            repository.loadSponsorCategories()
        }
    }
}
