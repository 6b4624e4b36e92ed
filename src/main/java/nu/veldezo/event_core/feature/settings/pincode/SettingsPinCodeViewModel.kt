package nu.veldezo.event_core.feature.settings.pincode

import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import events.tracx.rekordlopet.R
import ext.mediate
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import nu.veldezo.shared.data.network.Status
import javax.inject.Inject
import pinentry.PinEntryViewModel
import repository2.ProfileRepository

@HiltViewModel
class SettingsPinCodeViewModel @Inject constructor(
    private val repository: ProfileRepository
) : PinEntryViewModel() {
    private val mutableLoading = MutableLiveData<Boolean>()
    /**
     * Only this class sets the value; observers read the exposed side.
     */
    val loading = mutableLoading.mediate()

    /**
     * Null until a code has been entered; read with !! when the confirm step opens.
     */
    override var pinCode: String? = null

    private val mutableStatus = MutableLiveData(R.string.settings_pin_code_status_first_entry)
    val status: MutableLiveData<Int> = mutableStatus

    /** The code of the first entry while this screen confirms it; null on the first entry. */
    var firstEntry: String? = null
        set(value) {
            field = value
            if (value != null) mutableStatus.value = R.string.settings_pin_code_status_confirm
        }

    /** Fires once the account is private with the confirmed code. */
    val saved = SingleLiveEvent<Boolean>()

    /**
     * A first entry opens the confirm step; a confirming entry must repeat the first code, which
     * then makes the account private with it.
     */
    override fun onPinEntered(code: String) {
        val expected = firstEntry ?: return super.onPinEntered(code)
        if (code != expected) {
            mutableStatus.value = R.string.settings_pin_code_status_mismatch
            mutablePinCodeValid.value = false
            return
        }
        pinCode = code
        viewModelScope.launch {
            mutableLoading.value = true
            val response = repository.updatePrivacy(true, code)
            mutableLoading.value = false
            if (response.status == Status.SUCCESS) {
                message.value = R.string.settings_pin_code_saved
                saved.value = true
            } else {
                mutablePinCodeValid.value = false
            }
        }
    }
}
