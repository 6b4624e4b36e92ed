package common

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import participants.ParticipantAdapter

/**
 * Swipe-to-dismiss for list rows: a row swiped left is handed to [listener] with its position.
 * Rows of a [ParticipantAdapter] that is not swipeable do not move.
 */
class SwipeToDismissCallback(private val listener: Listener) : ItemTouchHelper.Callback() {

    /** The position of the row last touched. */
    var index: Int = RecyclerView.NO_POSITION

    interface Listener {
        fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val swipeable = (recyclerView.adapter as? ParticipantAdapter)?.isSwipeable ?: true
        return makeMovementFlags(0, if (swipeable) ItemTouchHelper.LEFT else 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        index = viewHolder.adapterPosition
        listener.onSwiped(viewHolder, direction, index)
    }
}
