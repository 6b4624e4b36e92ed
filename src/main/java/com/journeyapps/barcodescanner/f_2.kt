package com.journeyapps.barcodescanner

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import app.settings.deleteProfile
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment

/**
 * A dialog button's listener; [kind] says which dialog it answers. 2: the edit-profile screen's
 * remove-account confirmation, which deletes the profile and leaves the screen.
 */
class f_2(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            2 -> {
                val fragment = target as SettingsEditProfileFragment
                fragment.lifecycleScope.launch {
                    fragment.viewModel.deleteProfile { fragment.getNavController().navigateUp() }
                }
            }
        }
    }
}
