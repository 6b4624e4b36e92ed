package app.network

import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.shared.data.network.Status

/**
 * The outcome of an API call made through apiCall: the data on SUCCESS, the error (if known) on
 * ERROR.
 */
data class ApiResponse<T>(
    val status: Status,
    val data: T?,
    val error: NetworkError?,
) {
    /** Whether the call succeeded. */
    val isSuccess: Boolean
        get() = status == Status.SUCCESS

    /** Runs [block] with the data of a successful response. */
    inline fun onSuccess(block: (T) -> Unit): ApiResponse<T> {
        if (status == Status.SUCCESS && data != null) block(data)
        return this
    }
}
