// Stand-in for androidx.hilt:hilt-navigation-fragment, which no registry here serves: the view model
// is scoped to the navigation graph's back-stack entry and built by Hilt's factory over that entry,
// as the library builds it.
package androidx.hilt.navigation.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels

inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(@IdRes navGraphId: Int): Lazy<VM> =
    navGraphViewModels(navGraphId) { HiltViewModelFactory(requireActivity(), findNavController().getBackStackEntry(navGraphId)) }
