package nu.veldezo.event_core.feature.email_validation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.login.callbacks.AppDi
import app.observers.resendEmailCoroutine
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import livedata.HandledEvent
import repository.SportIdRepository

/**
 * Hilt builds this for the fragment's viewModels() delegate. It has no dependencies.
 */
@HiltViewModel
class EmailValidationViewModel @Inject constructor(

) : BaseViewModel() {

    /** True once the account API has mailed the validation link again. */
    val emailSent = MutableLiveData(false)

    val validated = MutableLiveData<HandledEvent<Boolean>>()

    val error = MutableLiveData<HandledEvent<Throwable>>()

    /** The person confirms having followed the link in the e-mail. */
    fun confirm() {
        validated.value = HandledEvent(true)
    }

    /** Has the account API mail the validation link to [email] again; a failure is shown as an error. */
    fun resendEmail(email: String) {
        viewModelScope.launch {
            try {
                resendEmailCoroutine(this@EmailValidationViewModel, email)
            } catch (e: Exception) {
                refreshState()
                error.value = HandledEvent(e)
            }
        }
    }

    /** Shows loading and waits for the account session (the account API's graph) to be there. */
    suspend fun awaitSession(): SportIdRepository {
        startLoading()
        return AppDi.koin().get()
    }

    /** Ends the loading that [awaitSession] started. */
    fun refreshState() {
        stopLoading()
    }
}
