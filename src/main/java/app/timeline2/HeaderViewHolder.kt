/*
 * View holder for the statistics header item. Its constructor casts the binding's root to
 * ConstraintLayout, so it throws ClassCastException if that layout's root is anything else.
 */
package app.timeline2

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemHeaderStatisticsBinding

class HeaderViewHolder(val binding: ItemHeaderStatisticsBinding) :
    RecyclerView.ViewHolder(binding.root as ConstraintLayout) {
    companion object {

        const val INITIAL_VALUE = 0
    }
}
