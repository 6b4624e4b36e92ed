/*
 * View helpers: one registers a text callback on an EditText, and one reports a view's size either
 * at once or at its first pre-draw.
 */
package ext

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText

/**
 * Returns the registered TextWatcher so the caller can remove it later; null text reaches the
 * callback as an empty string.
 */
fun EditText.addTextChangedCallback(callback: (String) -> Unit) = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        callback(
            s?.toString() ?: "",
        )
    }
}.also(::addTextChangedListener)

/**
 * Calls [block] with the size of this view as soon as it has one.
 */
inline fun <T : View> T.onLaidOut(crossinline block: (T, width: Int, height: Int) -> Unit) {
    // An already measured view gets its size immediately and no listener is added.
    if (width > 0 && height > 0) {
        block(this, width, height)
        return
    }

    viewTreeObserver.addOnPreDrawListener(
        object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself at the first pre-draw, but only while the observer
                // is still alive; returning true lets the draw go ahead.
                viewTreeObserver.takeIf(ViewTreeObserver::isAlive)?.removeOnPreDrawListener(this)
                block(this@onLaidOut, width, height)
                return true
            }
        },
    )
}
