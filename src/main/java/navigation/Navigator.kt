package navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * Navigation from one fragment: to a destination or action of the navigation graph, or back.
 */
class Navigator(private val fragment: Fragment) {

    private val navController
        get() = NavHostFragment.findNavController(fragment)

    fun navigate(@IdRes id: Int, args: Bundle? = null) {
        navController.navigate(id, args)
    }

    fun navigateBack() {
        navController.navigateUp()
    }
}
