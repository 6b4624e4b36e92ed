package pagingitems

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemLoadNextBinding

/** The loading row at the end of a paged list; binding it asks for the next page. */
class LoadNextViewHolder(val binding: ItemLoadNextBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup) =
            LoadNextViewHolder(ItemLoadNextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
