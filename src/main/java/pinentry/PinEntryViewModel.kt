package pinentry

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import livedata.SingleLiveEvent

/**
 * Collects the digits of a PIN typed on a keypad. When [PIN_LENGTH] digits are in, the code is
 * stored in [pinCode] and [confirmEvent] fires so the screen can open the confirm step.
 */
abstract class PinEntryViewModel : ViewModel() {

    /** The complete code, set just before [confirmEvent] fires. */
    abstract var pinCode: String?

    private val digits = MutableLiveData("")

    protected val mutablePinCodeValid = MutableLiveData<Boolean>()
    /** False when an entry is rejected. */
    val pinCodeValid: LiveData<Boolean> = mutablePinCodeValid

    /** Fires with true once a complete code has been entered. */
    val confirmEvent = SingleLiveEvent<Boolean>()

    /** A message resource to show in a dialog. */
    val message = SingleLiveEvent<Int>()

    fun enter(digit: Int) {
        if (digit !in 0..9) {
            mutablePinCodeValid.value = false
            return
        }
        val entered = digits.value.orEmpty() + digit
        if (entered.length < PIN_LENGTH) {
            digits.value = entered
            return
        }
        digits.value = ""
        onPinEntered(entered)
    }

    /** Takes a complete code: by default stores it and opens the confirm step. */
    protected open fun onPinEntered(code: String) {
        pinCode = code
        mutablePinCodeValid.value = true
        confirmEvent.value = true
    }

    fun delete() {
        digits.value = digits.value.orEmpty().dropLast(1)
    }

    companion object {
        const val PIN_LENGTH = 4
    }
}
