package util

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/**
 * The lifecycle owner of the fragment's current view.
 */
fun Fragment.viewLifecycle(): LifecycleOwner = viewLifecycleOwner
