/*
 * Exposes the stored contact info for the current event as LiveData read straight from the DAO. It
 * starts one refresh through the repository when the view model is created.
 */
package nu.veldezo.event_core.feature.contact

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.observers2.NavigationEvent
import nu.veldezo.event_core.data.model.ContactInfo
import repository2.ContactRepository
import repository2.retrieve
import theme.AppTheme

@HiltViewModel
class ContactViewModel @Inject constructor(
    private val contactRepository: ContactRepository,
    val tracker: NavigationEvent,
) : BaseViewModel() {


    /**
     * The event id is read once at construction, so this LiveData stays bound to that event.
     */
    val contactInfo: LiveData<ContactInfo?> =
        contactRepository.contactInfoDao.getContactInfo(AppTheme.eventId())

    init {
        // Runs in viewModelScope and is cancelled if the view model is cleared. Its result is
        // unused, so the UI sees new data only through contactInfo.
        viewModelScope.launch {
            contactRepository.retrieve()
        }
    }

}
