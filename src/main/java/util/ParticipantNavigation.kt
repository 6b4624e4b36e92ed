/*
 * Wraps the participant id in a NavigateToParticipant direction and hands it to navigateTo on the
 * given controller.
 */
package util

import androidx.navigation.NavController
import directions.NavigateToParticipant
import navigation.navigateTo

/**
 * Opens a participant's detail sheet.
 */
object ParticipantNavigation {
    fun open(navController: NavController, participantId: Long) {
        navController.navigateTo(NavigateToParticipant(participantId))
    }
}
