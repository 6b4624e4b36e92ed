package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.rekordlopet.R

/** Opens an article by its id, as a tapped article notification does. */
data class DetailDirections(val id: Long) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_articleBottomSheetFragment

    override fun getArguments(): Bundle = Bundle().apply { putLong("articleId", id) }
}
