package pin

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import livedata.SingleLiveEvent
import nu.veldezo.event_core.data.model.Participant

/**
 * Keeps the digits of a PIN code being typed on a keypad, up to [PIN_LENGTH] digits.
 */
open class PinCodeViewModel : BaseViewModel() {

    val pinCode = MutableLiveData("")

    /** The participant that the entered PIN unlocked. */
    val participantFound = SingleLiveEvent<Participant>()

    /** Fires when the entered PIN was wrong. */
    val wrongPin = SingleLiveEvent<Unit>()

    fun pinEnterDigit(digit: Int) {
        val current = pinCode.value.orEmpty()
        if (current.length < PIN_LENGTH) pinCode.value = current + digit
    }

    fun pinDelete() {
        pinCode.value = pinCode.value.orEmpty().dropLast(1)
    }

    fun pinClear() {
        pinCode.value = ""
    }

    companion object {
        const val PIN_LENGTH = 4
    }
}
