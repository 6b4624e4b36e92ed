package common

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Holders for rows that an adapter has no layout for: an empty view, so an unknown row takes no
 * room.
 */
object ViewHolderFactory {
    fun create(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(View(parent.context)) {}
}
