package nu.veldezo.event_core.feature.newsletter

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import ext.mediate
import repository2.ProfileRepository

class NewsletterViewModel(private val repository: ProfileRepository) : BaseViewModel() {

    /**
     * True after sign-up and false after skip, set by the bottom sheet.
     */
    val subscribed = MutableLiveData<Boolean>()
    val subscribedState = subscribed.mediate()

    /**
     * Signs the profile up for the newsletter with the loader shown, then sets [subscribed], which
     * closes the sheet.
     */
    suspend fun onSendClicked() {
        startLoading()
        repository.updateNewsletter(true)
        stopLoading()
        subscribed.value = true
    }
}
