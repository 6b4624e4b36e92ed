/*
 * Binds each SelfieAction to a single TextView row of a ListAdapter, which diffs every submitted
 * list against the previous one with DIFF and rebinds only the rows that changed.
 */
package sf

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.feature.selfie_action.SelfieAction

/**
 * The rows of the selfie action sheet: each action's icon and title; a tap hands the action to
 * [onActionClick].
 */
class SelfieActionAdapter(private val onActionClick: (SelfieAction) -> Unit) :
    ListAdapter<SelfieAction, SelfieActionAdapter.ActionViewHolder>(DIFF) {

    class ActionViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    /**
     * The root of the inflated item layout must be a TextView, or this cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder =
        ActionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_selfie_action, parent, false) as TextView)

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        val action = getItem(position)
        holder.view.setText(action.titleRes)
        /**
         * The icon goes on the start edge, which is the right side in right-to-left layouts; the
         * zeros leave the other three sides empty.
         */
        holder.view.setCompoundDrawablesRelativeWithIntrinsicBounds(action.iconRes, 0, 0, 0)
        holder.view.setOnClickListener { onActionClick(action) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<SelfieAction>() {
            // Identity and contents are both plain equality, so an action whose fields change
            // counts as one row removed and another inserted, not as an updated row.
            override fun areItemsTheSame(oldItem: SelfieAction, newItem: SelfieAction) = oldItem == newItem
            override fun areContentsTheSame(oldItem: SelfieAction, newItem: SelfieAction) = oldItem == newItem
        }
    }
}
