// Stand-in for androidx.hilt:hilt-navigation's HiltViewModelFactory, which no registry here serves:
// the view models of a navigation graph's entry are built by Hilt's view-model factory over that
// entry (its saved state and arguments), as the library's factory builds them.
package androidx.hilt.navigation

import android.content.Context
import android.content.ContextWrapper
import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

@Suppress("FunctionName")
fun HiltViewModelFactory(context: Context, navBackStackEntry: NavBackStackEntry): ViewModelProvider.Factory {
    var activity = context
    while (activity !is Activity && activity is ContextWrapper) activity = activity.baseContext
    return dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.createInternal(
        activity as Activity, navBackStackEntry, navBackStackEntry.arguments, navBackStackEntry.defaultViewModelProviderFactory
    )
}
