/*
 * Holds an icon item binding and does no setup or click handling of its own.
 */
package holder

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemIconBinding

class PlainViewHolder(val binding: ItemIconBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object;

}
