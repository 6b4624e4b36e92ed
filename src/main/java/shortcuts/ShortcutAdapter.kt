package shortcuts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ext.bindToItemClick
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.databinding.ItemShortcutBinding

/**
 * The event's shortcuts (widgets) as rows of name and subtitle; a tap hands the row's shortcut to
 * [onShortcutClick].
 */
class ShortcutAdapter(
    private val onShortcutClick: (shortcut: ListShortcut) -> Unit,
) : ListAdapter<ListShortcut, ShortcutAdapter.ShortcutViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListShortcut>() {
            override fun areItemsTheSame(oldItem: ListShortcut, newItem: ListShortcut): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ListShortcut, newItem: ListShortcut): Boolean {
                return oldItem == newItem
            }
        }
    }

    class ShortcutViewHolder(
        val binding: ItemShortcutBinding,
        onItemClick: (Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            bindToItemClick(onItemClick)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortcutViewHolder {
        val binding = ItemShortcutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShortcutViewHolder(binding) { position ->
            onShortcutClick(getItem(position))
        }
    }

    override fun onBindViewHolder(holder: ShortcutViewHolder, position: Int) {
        val shortcut = getItem(position)
        with(holder.binding) {
            title.text = shortcut.name
            subtitle.isVisible = !shortcut.subtitle.isNullOrEmpty()
            subtitle.text = shortcut.subtitle
        }
    }
}
