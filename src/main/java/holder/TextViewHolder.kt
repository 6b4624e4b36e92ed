/*
 * Holds a text item binding and does no setup of its own.
 */
package holder

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemTextBinding

class TextViewHolder(
    val binding: ItemTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object;

}
