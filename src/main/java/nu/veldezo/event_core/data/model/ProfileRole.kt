/*
 * Roles a profile can take, each with its display string; the Json names are the API's lowercase
 * values.
 */
package nu.veldezo.event_core.data.model

import androidx.annotation.StringRes
import com.squareup.moshi.Json
import events.tracx.rekordlopet.R

enum class ProfileRole(@StringRes val nameRes: Int) {
    @Json(name = "participant")
    PARTICIPANT(R.string.profile_role_participant),

    @Json(name = "volunteer")
    VOLUNTEER(R.string.profile_role_volunteer),

    @Json(name = "supporter")
    SUPPORTER(R.string.profile_role_supporter),
}
