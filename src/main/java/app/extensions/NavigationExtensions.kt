@file:JvmName("SafeNavigation")

package app.extensions

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Navigates with [directions] only when the current destination (or a graph around it) has their
 * action, so a second tap, or a tap that arrives after the screen has already changed, does nothing
 * instead of throwing. Java calls it as SafeNavigation.navigate(navController, directions).
 */
@JvmName("navigate")
fun NavController.navigateSafe(directions: NavDirections) {
    if (currentDestination?.getAction(directions.actionId) != null) {
        navigate(directions)
    }
}
