package nu.veldezo.shared.data.model

import android.content.Context
import com.squareup.moshi.Json

/**
 * An error reply of the API: the HTTP status, a message and the messages per field.
 */
data class NetworkError(
    @Json(name = "status_code") val statusCode: Int? = null,
    val message: String? = null,
    val errors: Map<String, List<String>>? = null,
) {
    val code: Int
        get() = statusCode ?: 0

    /**
     * The message to show: the server's message, else the first field message, else null.
     */
    @Suppress("UNUSED_PARAMETER")
    fun localizedMessage(context: Context): String? =
        message ?: errors?.values?.firstOrNull { it.isNotEmpty() }?.first()
}
