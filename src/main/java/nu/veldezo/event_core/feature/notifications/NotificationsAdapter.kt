/*
 * Shows the notification inbox as one mixed list of headers, notifications and two marker strings,
 * each mapped to its own view type and view holder. The caller passes the whole current list to
 * submitNotifications, which groups it and hands it to the list adapter's diff. Taps on a
 * notification, the settings action of the empty row and the reaching of the progress row are
 * handed back through the three callbacks.
 */
package nu.veldezo.event_core.feature.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.EmptyStateBinding
import databinding.ItemTextBinding
import holder.NotificationsEmptyViewHolder
import holder.TextViewHolder as HeaderViewHolder
import nu.veldezo.event_core.data.model.Notification
import viewholder.ProgressViewHolder
import viewholder.TextViewHolder
import java.time.ZonedDateTime

/**
 * The notification inbox: recent and earlier headers with their notifications, an "empty" row when
 * there are none, and a "load_next" row at the end while a further page exists.
 */
class NotificationsAdapter(
    private val onClickNotification: (Notification) -> Unit,
    private val onClickNotificationSettings: () -> Unit,
    private val onScrolledToEndOfFeed: () -> Unit
) : ListAdapter<Any, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * Notifications of the last hour are listed as recent, the rest as earlier; a header is added
     * only when its group has items.
     */
    fun submitNotifications(notifications: List<Notification>, hasNextPage: Boolean) {
        val items = ArrayList<Any>()
        if (notifications.isEmpty()) {
            items.add("empty")
        } else {
            // The cutoff is taken at each call, so a notification moves from recent to earlier
            // only when the list is submitted again. At 14:00, for example, one created at 13:30
            // is recent, while one created at exactly 13:00 is earlier.
            val cutoff = ZonedDateTime.now().minusHours(1L)
            val recent = notifications.filter { it.createdAt.isAfter(cutoff) }
            // Both filters keep the input order, so each group stays in the order the caller
            // sends.
            val earlier = notifications.filterNot { it.createdAt.isAfter(cutoff) }
            if (recent.isNotEmpty()) {
                items.add(NotificationHeader.RECENT)
                items.addAll(recent)
            }
            if (earlier.isNotEmpty()) {
                items.add(NotificationHeader.EARLIER)
                items.addAll(earlier)
            }
            // The load row follows only a non-empty list, so an empty page shows the empty row
            // even when more pages exist.
            if (hasNextPage) {
                items.add("load_next")
            }
        }
        submitList(items)
    }

    /**
     * Any item other than a header, a notification or the two marker strings throws, and
     * submitNotifications adds only those.
     */
    override fun getItemViewType(position: Int): Int =
        when (val item = getItem(position)) {
            is NotificationHeader -> TYPE_HEADER
            is Notification -> TYPE_NOTIFICATION
            "empty" -> TYPE_EMPTY
            "load_next" -> TYPE_LOAD_NEXT
            else -> throw IllegalArgumentException("Unknown item $item")
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> HeaderViewHolder(ItemTextBinding.inflate(inflater, parent, false))
            // The callback receives a position and reads the item there when tapped.
            TYPE_NOTIFICATION -> TextViewHolder.create(parent) {
                onClickNotification(getItem(it) as Notification)
            }
            TYPE_EMPTY -> NotificationsEmptyViewHolder(
                EmptyStateBinding.inflate(inflater, parent, false),
                onClickNotificationSettings
            )
            else -> ProgressViewHolder.create(parent, onScrolledToEndOfFeed)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder ->
                holder.binding.text.setText((getItem(position) as NotificationHeader).textRes)
            is TextViewHolder ->
                holder.binding.text.text = (getItem(position) as Notification).title
            // The last row is in view: the feed asks for its next page.
            is ProgressViewHolder -> onScrolledToEndOfFeed()
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Notifications match by id, so an edited notification is rebound in place, while headers
         * and marker strings match by equality.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            if (oldItem is Notification && newItem is Notification) oldItem.id == newItem.id
            else oldItem == newItem

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_NOTIFICATION = 1
        private const val TYPE_EMPTY = 2
        private const val TYPE_LOAD_NEXT = 3
    }
}
