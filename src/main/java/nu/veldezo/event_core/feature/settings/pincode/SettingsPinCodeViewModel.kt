package nu.veldezo.event_core.feature.settings.pincode

import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import events.tracx.rekordlopet.R
import ext.mediate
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
}
