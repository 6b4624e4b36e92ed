package util

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/**
 * The fragment's NavController, looked up on first use (after the fragment is attached to its
 * navigation host).
 */
fun Fragment.lazyNavController(): Lazy<NavController> = lazy { findNavController() }
