// Stand-in for androidx.hilt:hilt-navigation-fragment, which no registry here serves: the view model
// is scoped to the navigation graph's back-stack entry and built by the fragment's own view-model
// factory (the app's ViewModelFactory), as Hilt's factory would build it.
package androidx.hilt.navigation.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.navGraphViewModels

inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(@IdRes navGraphId: Int): Lazy<VM> =
    navGraphViewModels(navGraphId) { defaultViewModelProviderFactory }
