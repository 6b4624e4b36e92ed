package api

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import nu.veldezo.shared.data.model.NetworkError

/**
 * Builds the [NetworkError] of a failed call: from the error body, or from a code alone.
 */
object ApiErrors {
    /** Reads error bodies. */
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /**
     * An error known only by its code: an HTTP status, or 503 timeout, 0 unknown host, -3 reply not
     * matching the model, -1 anything else.
     */
    fun fromCode(code: Int): NetworkError = NetworkError(statusCode = code)
}
