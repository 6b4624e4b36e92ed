/*
 * Shows the notifications empty state with a fixed icon, title, subtitle and button text. Taps on
 * the button are forwarded to a no-argument onClick.
 */
package holder

import androidx.recyclerview.widget.RecyclerView
import databinding.EmptyStateBinding
import events.tracx.rekordlopet.R

/**
 * binding is a plain constructor parameter, not a property, so it is used only during init and is
 * not kept.
 */
class NotificationsEmptyViewHolder(binding: EmptyStateBinding, val onClick: () -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    companion object;

    init {
        with(binding) {
            button.setOnClickListener {
                onClick()
            }

            icon.setImageResource(R.drawable.ic_notification_off)
            title.setText(R.string.notifications_empty_title)
            content.setText(R.string.notifications_empty_subtitle)
            button.setText(R.string.notifications_empty_button)
        }
    }

}
