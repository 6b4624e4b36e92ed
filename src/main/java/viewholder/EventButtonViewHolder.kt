/*
 * Row view holder containing a single event button that forwards taps to a parameterless callback;
 * instances are built only through create.
 */
package viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.EventButtonBinding
import nu.veldezo.event_core.components.EventButton

class EventButtonViewHolder private constructor(
    binding: EventButtonBinding,
    val onClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        (binding.button as EventButton).apply {
            setOnClickListener {
                onClick()
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, onClick: () -> Unit): EventButtonViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = EventButtonBinding.inflate(inflater, parent, false)
            return EventButtonViewHolder(binding, onClick)
        }
    }
}
