/*
 * Runs a suspending API call and turns its outcome into an ApiResponse: SUCCESS with the value, or
 * ERROR with an ApiErrors error instead of a thrown exception. HTTP errors use the parsed error
 * body, falling back to the status code. Timeouts, unknown hosts, JSON mismatches and all other
 * exceptions map to fixed codes.
 */
package network

import app.network.ApiResponse
import com.squareup.moshi.JsonDataException
import ext.parseNetworkError
import api.ApiErrors
import logging.AppLogger
import nu.veldezo.shared.data.network.Status
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

suspend fun <T> sportIdApiCall(block: suspend () -> T): ApiResponse<T> {
    return try {
        ApiResponse(
            Status.SUCCESS,
            block(),
            null
        )
    } catch (e: Exception) {
        // Rethrown so coroutine cancellation still propagates instead of becoming an ERROR
        // response.
        if (e is CancellationException) {
            throw e
        }
        with(ApiErrors) {
            AppLogger.d(e)
            ApiResponse(
                Status.ERROR,
                null,
                when (e) {
                    is HttpException -> e.response()?.parseNetworkError(moshi) ?: fromCode(e.code())
                    is SocketTimeoutException -> fromCode(-2)
                    is UnknownHostException -> fromCode(0)
                    is CancellationException -> null
                    is JsonDataException -> fromCode(-3)
                    else -> fromCode(-1)
                }
            )
        }
    }
}
