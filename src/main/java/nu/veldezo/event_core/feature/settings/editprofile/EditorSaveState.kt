package nu.veldezo.event_core.feature.settings.editprofile

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/**
 * An editor's save controls: while [viewModel] saves, [loader] takes the place of [saveButton],
 * and a finished save closes the editor.
 */
fun Fragment.observeSave(viewModel: SettingsEditProfileViewModel, saveButton: View, loader: View, navController: NavController) {
    viewModel.isLoading.observe(viewLifecycleOwner) { saving ->
        saveButton.isVisible = !saving
        loader.isVisible = saving
    }
    viewModel.saved.observe(viewLifecycleOwner) { navController.navigateUp() }
}
