/*
 * Shows a list of items as single lines of text, one row layout per item, with the caller's
 * function turning each item into its string. The list updates by diffing, and two items count as
 * the same row only when they are equal.
 */
package nu.veldezo.event_core.feature.event_detail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemEventDetailRowBinding

/**
 * A list of the event detail sheet (sub-events, races, standings): one line of text per item,
 * made by [text].
 */
class EventDetailRowAdapter<T : Any>(
    private val text: (T) -> String?,
) : ListAdapter<T, EventDetailRowAdapter.Holder>(SameItem<T>()) {

    class Holder(val binding: ItemEventDetailRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemEventDetailRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * A null string from text leaves the row's text empty.
         */
        holder.binding.text.text = text(getItem(position))
    }

    private class SameItem<T : Any> : DiffUtil.ItemCallback<T>() {
        /**
         * Both identity and content are plain equality, so a changed item is removed and inserted
         * as a new row rather than rebound in place.
         */
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }
}
