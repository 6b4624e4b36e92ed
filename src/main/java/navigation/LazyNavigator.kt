package navigation

import androidx.fragment.app.Fragment

/**
 * The fragment's [Navigator], made on first use.
 */
fun Fragment.lazyNavigator(): Lazy<Navigator> = lazy { Navigator(this) }
