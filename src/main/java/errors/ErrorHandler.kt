package errors

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.ui.widgets.Snackbar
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

    /** Shows the errors reported while [activity] is on screen in its own message bar (the account screens). */
    fun showOn(activity: AppCompatActivity) = errors.observe(activity) { error ->
        error.localizedMessage(activity)?.let { Snackbar.create(activity.findViewById<ViewGroup>(android.R.id.content)!!).setMessage(it).setErrorColor().show() }
    }

    companion object {
        @JvmStatic
        val instance = ErrorHandler()
    }
}
