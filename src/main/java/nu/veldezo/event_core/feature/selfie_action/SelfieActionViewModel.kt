/*
 * Backs the selfie action sheet. Share publishes a cached Uri through uriSource, and the fragment
 * sends it. Remove deletes a selfie by id through the repository. Both coroutines run in
 * viewModelScope, so they are tied to the view model's lifetime.
 */
package nu.veldezo.event_core.feature.selfie_action

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository2.SelfieRepository
import repository2.delete
import ext.mediate

class SelfieActionViewModel(private val selfieRepository: SelfieRepository) : BaseViewModel() {

    private var selfieUri: Uri? = null
    private val uriLiveData = MutableLiveData<Uri?>()
    val uriSource = uriLiveData.mediate()
    private val enabledLiveData = MutableLiveData<Boolean?>()
    val enabledSource = enabledLiveData.mediate()

    fun share(context: Context, imageUrl: String) {
        selfieUri?.let {
            // The image is already available, so it can be shared directly
            uriLiveData.value = it
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
        }
    }

    /**
     * Fire-and-forget: the caller gets no result or error signal back.
     */
    fun remove(selfieId: Long) {
        viewModelScope.launch {
            selfieRepository.delete(selfieId)
        }
    }
}
