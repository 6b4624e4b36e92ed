package ext

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Hands the holder's adapter position to [onClick] when its row is tapped. A tap while the holder
 * has no position (its item is being removed) is dropped.
 */
fun RecyclerView.ViewHolder.bindToItemClick(onClick: (Int) -> Unit) {
    bindViewToItemClick(itemView, onClick)
}

/**
 * As [bindToItemClick], for a tap on [view] inside the row rather than on the whole row.
 */
fun RecyclerView.ViewHolder.bindViewToItemClick(view: View, onClick: (Int) -> Unit) {
    view.setOnClickListener {
        val position = bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) onClick(position)
    }
}
