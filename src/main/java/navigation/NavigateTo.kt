package navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Navigates with [directions] from the current destination.
 */
fun NavController.navigateTo(directions: NavDirections) = navigate(directions)
