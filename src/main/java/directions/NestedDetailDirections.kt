package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.rekordlopet.R

/**
 * Opens an item ([childId]) that lives inside another ([parentId]): a shortcut's detail, which
 * reads its own id as "id".
 */
data class NestedDetailDirections(val parentId: Long, val childId: Long) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_shortcutDetailBottomSheetFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putLong("parentId", parentId)
        putLong("id", childId)
    }
}
