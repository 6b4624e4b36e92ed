/*
 * Stores each position it receives as the index on the fragment's item touch helper.
 */
package following.ui

import nu.veldezo.event_core.feature.following.FollowingFragment

class ItemTouchIndexSetter(private val fragment: FollowingFragment) : (Int) -> Unit {

    override fun invoke(item: Int) {
        fragment.itemTouchHelper.index = item
    }
}
