package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView

/**
 * One choice of a role picker: a checkable row; the screen keeps a single one checked.
 */
class RoleToggle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatCheckedTextView(context, attrs)
