package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/**
 * A checkable button that is filled while checked (follow toggle of the participant sheet).
 */
class FilledToggle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialButton(context, attrs) {
    init {
        isCheckable = true
    }
}
