/*
 * Wraps a suspending call in an ApiResponse and maps each kind of exception to a NetworkError
 * through ApiErrors. getData then unwraps a response: it returns the data on success, or passes
 * the error to ErrorHandler and returns null.
 */
package ext

import api.ApiErrors
import app.network.ApiResponse
import com.squareup.moshi.JsonDataException
import errors.ErrorHandler
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import logging.AppLogger
import nu.veldezo.shared.data.network.Status
import retrofit2.HttpException

suspend fun <T> apiCall(block: suspend () -> T): ApiResponse<T> {
    return try {
        ApiResponse(Status.SUCCESS, block.invoke(), null)
    } catch (e: Exception) {
        // Cancellation is rethrown so that coroutine cancellation still propagates instead of
        // turning into an error response.
        if (e is CancellationException) throw e
        AppLogger.d(e)

        val networkError = when (e) {
            is HttpException -> {
                // A parseable error body takes priority; otherwise the HTTP status picks the
                // error, so a 404 with an unparseable body becomes fromCode(404).
                e.response()?.parseNetworkError(ApiErrors.moshi)
                    ?: ApiErrors.fromCode(e.code())
            }

            is SocketTimeoutException -> ApiErrors.fromCode(503)
            is UnknownHostException -> ApiErrors.fromCode(0)
            is IOException -> null
            is JsonDataException -> ApiErrors.fromCode(-3)
            else -> ApiErrors.fromCode(-1)
        }

        ApiResponse(Status.ERROR, null, networkError)
    }
}

fun <T> ApiResponse<T>.getData() = when (status) {
    Status.SUCCESS -> data

    Status.ERROR -> {
        error?.let {
            ErrorHandler.instance.report(it)
        }

        null
    }
}
