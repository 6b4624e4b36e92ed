package common

import androidx.navigation.NavController

/**
 * Navigates with the action [actionId] only when the current destination has it, so a second tap
 * does nothing instead of throwing.
 */
fun navigateSafely(actionId: Int, navController: NavController) {
    if (navController.currentDestination?.getAction(actionId) != null) {
        navController.navigate(actionId)
    }
}
