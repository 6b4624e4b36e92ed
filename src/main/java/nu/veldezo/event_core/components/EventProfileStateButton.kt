/*
 * A Material button whose label is set only when setProfileState is called, so the caller must
 * call it again whenever the participant's follow state changes.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.data.model.Participant

/**
 * A button that shows whether the user follows a participant.
 */
class EventProfileStateButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialButton(context, attrs) {

    fun setProfileState(participant: Participant) {
        setText(if (participant.isFollowed) R.string.general_unfollow else R.string.general_follow)
    }
}
