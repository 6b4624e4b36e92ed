// Stand-in for androidx.hilt:hilt-navigation's HiltViewModelFactory, which no registry here serves:
// the view models of a navigation graph's entry are built by the activity's own view-model factory
// (the app's ViewModelFactory), as Hilt's factory would build them.
package androidx.hilt.navigation

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

@Suppress("FunctionName", "UNUSED_PARAMETER")
fun HiltViewModelFactory(context: Context, navBackStackEntry: NavBackStackEntry): ViewModelProvider.Factory =
    (context as ComponentActivity).defaultViewModelProviderFactory
