package util

import androidx.recyclerview.widget.RecyclerView

/**
 * Reports the adapter position of this holder when its item view is clicked.
 */
fun RecyclerView.ViewHolder.onItemClick(onClick: (position: Int) -> Unit) {
    itemView.setOnClickListener { onClick(bindingAdapterPosition) }
}
