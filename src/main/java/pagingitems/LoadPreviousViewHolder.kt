package pagingitems

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemLoadPreviousBinding

/** The loading row at the top of a paged list; binding it asks for the previous page. */
class LoadPreviousViewHolder(val binding: ItemLoadPreviousBinding) : RecyclerView.ViewHolder(binding.root)
