/*
 * Observer that opens the race finish screen when an observed participant's race is over. The ids
 * whose finish screen was already opened are kept in default preferences, so each participant id
 * triggers navigation at most once.
 */
package app.main

import androidx.lifecycle.Observer
import app.extensions.navigateSafe
import app.navigation.RaceFinishDirections
import app.prefs.AppPreferences
import ext.putValue
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.main.MainActivity

class ParticipantFinishObserver<T>(private val activity: MainActivity) : Observer<T?> {
    override fun onChanged(value: T?) {
        // A null value returns early. A non-null value that is not a Participant throws
        // ClassCastException.
        val participant = value?.let { it as Participant } ?: return
        if (participant.race.raceState != RaceState.AFTER) return
        // Ids of the participants whose race finish was already shown, stored as "id;id;..."
        val raceFinishShown = AppPreferences.defaultPreferences.getString("race_finish_shown", null)
            ?.let { ids -> if (ids.isEmpty()) emptyList() else ids.split(";").map { it.toLongOrNull() ?: -1L } }
            .orEmpty()
            .toMutableList()
        if (!raceFinishShown.contains(participant.id)) {
            raceFinishShown.add(participant.id)
            val editor = AppPreferences.defaultPreferences.edit()
            // The id is saved before navigating, so a later change for the same participant finds
            // it and does not navigate again.
            editor.putValue("race_finish_shown" to raceFinishShown.joinToString(";"))
            editor.apply()
            activity.navController.navigateSafe(RaceFinishDirections(participant.id))
        }
    }
}
