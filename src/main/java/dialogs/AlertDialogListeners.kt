/*
 * Rows are keyed by filter key, so a new list after a choice rebinds only the changed filter's
 * row.
 */
package dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.FilterType

/**
 * The rows of the ranking filter screen: each filter's title and its chosen value (the label of
 * the chosen choice), or its placeholder while nothing is chosen. A tap hands the row to
 * [onSelected].
 */
class AlertDialogListeners(
    private val onSelected: (FilterOptionUi) -> Unit
) : ListAdapter<FilterOptionUi, AlertDialogListeners.FilterViewHolder>(FilterDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FilterViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val item = getItem(position)
        val option = item.option
        val value = item.label
        holder.title.text = option.label
        // Order matters: a null or empty value shows the placeholder, so an unset toggle never
        // reads as yes. A set toggle shows the platform's yes. Other types look the value up among
        // the choice keys, so value "m" with a choice keyed "m" and labelled "Men" shows Men. A
        // value matching no choice, such as a range "10-20", or an option without choices, shows
        // the raw value.
        holder.value.text = when {
            value.isNullOrEmpty() -> option.placeholder.orEmpty()
            option.type == FilterType.TOGGLE -> holder.itemView.context.getString(android.R.string.yes)
            else -> option.options?.firstOrNull { it.key == value }?.label ?: value
        }
        // The listener captures the item bound now, so each bind sets it again for the recycled
        // holder.
        holder.itemView.setOnClickListener { onSelected(item) }
    }

    class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)!!
        val value: TextView = view.findViewById(android.R.id.text2)!!
    }

    private object FilterDiff : DiffUtil.ItemCallback<FilterOptionUi>() {
        /**
         * Identity is the option key, while contents compare the whole item, label included.
         */
        override fun areItemsTheSame(oldItem: FilterOptionUi, newItem: FilterOptionUi) = oldItem.option.key == newItem.option.key
        override fun areContentsTheSame(oldItem: FilterOptionUi, newItem: FilterOptionUi) = oldItem == newItem
    }
}
