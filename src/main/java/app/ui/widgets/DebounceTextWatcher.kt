package app.ui.widgets

import android.text.Editable
import android.text.TextWatcher
import nu.veldezo.shared.components.VeldezoInput

/**
 * Runs debounceRunnable 500 ms after the last edit. For example, three keystrokes 200 ms apart
 * trigger one run, 500 ms after the third.
 */
class DebounceTextWatcher(
    private val input: VeldezoInput,
    // Save runnable so we can remove it from handler
    private val debounceRunnable: Runnable
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Remove any pending run
        input.delayHandler.removeCallbacks(debounceRunnable)
        // Start a new timer
        input.delayHandler.postDelayed(debounceRunnable, 500)
    }
}
