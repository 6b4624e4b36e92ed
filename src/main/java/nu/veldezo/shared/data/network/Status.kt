package nu.veldezo.shared.data.network

/**
 * Outcome of an API call as carried by ApiResponse.
 */
enum class Status {
    SUCCESS,
    ERROR,
}
