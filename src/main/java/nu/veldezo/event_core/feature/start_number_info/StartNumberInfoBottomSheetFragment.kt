/*
 * Shows a fixed explanation of how start numbers work, in a bottom sheet that opens fully expanded
 * with its collapsed state skipped. The only runtime styling is the theme's primary color on links
 * in the description. Layout changes are also kept from animating the container's parents.
 */
package nu.veldezo.event_core.feature.start_number_info

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentStartNumberInfoBottomSheetBinding
import theme.AppTheme

/**
 * Fragment shown to explain how start numbers work
 */
@AndroidEntryPoint
class StartNumberInfoBottomSheetFragment : Hilt_StartNumberInfoBottomSheetFragment(R.layout.fragment_start_number_info_bottom_sheet) {
    /**
     * The layout id goes to the superclass constructor, so this binding attaches to the view that
     * was already inflated.
     */
    private val binding: FragmentStartNumberInfoBottomSheetBinding by viewBinding(FragmentStartNumberInfoBottomSheetBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keep layout changes from animating the parent hierarchy
        with(binding) {
            // Any layout transition inside the container stays local and does not animate the
            // sheet around it.
            container.layoutTransition.setAnimateParentHierarchy(false)

            // Theme colors
            description.setLinkTextColor(AppTheme.primaryColor)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Always expand
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Skipping the collapsed state means a downward drag closes the sheet and never leaves it
        // at peek height.
        bottomSheetDialog.behavior.skipCollapsed = true
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return bottomSheetDialog
    }
}
