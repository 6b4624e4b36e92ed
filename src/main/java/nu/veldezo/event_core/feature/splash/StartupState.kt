/*
 * Parcelable startup outcomes: an event to open by id, no event, or an initial state.
 */
package nu.veldezo.event_core.feature.splash

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
sealed class StartupState : Parcelable {
    @Parcelize
    data class EventApp(val eventId: Long) : StartupState()

    @Parcelize
    object NoEvent : StartupState()

    @Parcelize
    object Initial : StartupState()
}
