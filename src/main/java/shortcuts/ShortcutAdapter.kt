package shortcuts

import android.content.Intent
import android.net.Uri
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
 * The event's shortcuts (widgets) as rows of name, subtitle and link button; a tap hands the row's
 * shortcut to [onShortcutClick].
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
        // Sideways (the explore page's grid) a cell takes half the list's width, so the next
        // column shows beside it.
        if ((parent as RecyclerView).layoutManager?.canScrollHorizontally() == true) binding.root.layoutParams.width = parent.width / 2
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
            // The widget's link, under its own label, opens in the browser.
            button.isVisible = !shortcut.btnText.isNullOrEmpty() && !shortcut.btnUrl.isNullOrEmpty()
            button.text = shortcut.btnText
            button.setOnClickListener { it.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(shortcut.btnUrl))) }
        }
    }
}
