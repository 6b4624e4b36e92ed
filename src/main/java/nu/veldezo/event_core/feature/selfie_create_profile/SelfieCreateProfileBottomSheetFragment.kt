/*
 * Shows a bottom sheet that invites the user to create a profile. The sheet opens fully expanded
 * and skips the collapsed state. It shares MainViewModel with the host activity and closes itself
 * in two cases: when the create button sends the user to the profile editor, or once that view
 * model's profile turns non-null. Views come from a binding built by
 * SelfieCreateProfileViewBinder.
 */
package nu.veldezo.event_core.feature.selfie_create_profile

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.viewBinding
import navigation.lazyNavigator
import nu.veldezo.event_core.feature.main.MainViewModel

@AndroidEntryPoint
class SelfieCreateProfileBottomSheetFragment :
    Hilt_SelfieCreateProfileBottomSheetFragment(R.layout.fragment_selfie_create_profile_bottom_sheet) {

    private val binding by viewBinding(SelfieCreateProfileViewBinder)

    private val viewModel by activityViewModels<MainViewModel>()
    private val navigator by lazyNavigator()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Layout transitions inside the container animate only the container, not its ancestors
        // such as the sheet itself.
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        binding.description.setLinkTextColor(AppTheme.primaryColor)
        binding.createProfileButton.setTextColor(AppTheme.buttonTextColor())

        binding.createProfileButton.setOnClickListener {
            dismiss()
            navigator.navigate(R.id.action_go_to_edit_profile)
        }

        // The view model is activity-scoped, so a profile saved in another screen closes this
        // sheet too; a null profile leaves it open.
        viewModel.profile.observe(viewLifecycleOwner) {
            if (it != null) {
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // With skipCollapsed a swipe down dismisses the sheet instead of stopping at a peek
            // height, and the sheet starts expanded.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

    }
}
