/*
 * Gives the entity's splits, or an empty list when the entity or its splits are null.
 */
package nu.veldezo.event_core.feature.participant_detail

import androidx.arch.core.util.Function
import app.room.entity.SplitsEntity

class RankingsListMapper : Function<SplitsEntity?, List<*>> {
    override fun apply(input: SplitsEntity?): List<*> {
        return input?.splits ?: listOf<Any>()
    }
}
