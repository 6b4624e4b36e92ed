package logging

import android.util.Log

/**
 * The app's one logger: messages go to Android's log under the tag "EventApp".
 */
object AppLogger {
    private const val TAG = "EventApp"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun d(error: Throwable) {
        Log.d(TAG, error.message, error)
    }

    fun i(format: String, vararg args: Any?) {
        Log.i(TAG, String.format(format, *args))
    }

    fun logError(error: Throwable) {
        Log.e(TAG, error.message, error)
    }
}
