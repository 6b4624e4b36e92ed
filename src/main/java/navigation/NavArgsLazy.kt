package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import util.lazyNavController

/**
 * The fragment's NavController, looked up on first use (after the fragment is attached to its
 * navigation host).
 */
fun Fragment.navArgsLazy(): Lazy<NavController> = lazyNavController()
