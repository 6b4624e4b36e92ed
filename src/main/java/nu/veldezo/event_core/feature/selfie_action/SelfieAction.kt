/*
 * Defines the selfie actions, each pairing an icon drawable with a title string; declaration order
 * is the order in which they are listed.
 */
package nu.veldezo.event_core.feature.selfie_action

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import events.tracx.rekordlopet.R

enum class SelfieAction(@DrawableRes val iconRes: Int, @StringRes val titleRes: Int) {
    SHARE(R.drawable.ic_participants, R.string.selfie_action_share),
    REMOVE(R.drawable.ic_trash, R.string.selfie_action_remove),
    NEW(R.drawable.ic_camera, R.string.selfie_action_new_selfie)
}
