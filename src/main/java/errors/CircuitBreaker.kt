package errors

import nu.veldezo.shared.data.model.NetworkError

/**
 * Tells when the API is unavailable, so the app shows its circuit-breaker dialog instead of an
 * error message.
 */
object CircuitBreaker {
    /** 503: the service is unavailable, or the call timed out (ext.apiCall reports a timeout so). */
    fun isTripped(error: NetworkError): Boolean = error.statusCode == 503
}
