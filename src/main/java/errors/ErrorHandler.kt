package errors

import livedata.SingleLiveEvent
import nu.veldezo.shared.data.model.NetworkError

/**
 * Collects the errors of failed API calls for the screen that shows them.
 */
class ErrorHandler {
    /** Each reported error, handed to the observer once. */
    val errors = SingleLiveEvent<NetworkError>()

    fun report(error: NetworkError) {
        errors.postValue(error)
    }

    companion object {
        @JvmStatic
        val instance = ErrorHandler()
    }
}
