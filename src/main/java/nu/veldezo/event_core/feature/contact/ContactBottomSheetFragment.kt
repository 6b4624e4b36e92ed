/*
 * Shows the current event's contact info in a bottom sheet, tinted with the theme's primary
 * colour. The view model supplies contactInfo, and a ContactObserver built from this fragment
 * applies each update while the view lives.
 */
package nu.veldezo.event_core.feature.contact

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import contacts.ContactObserver
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentContactBottomSheetBinding
import theme.AppTheme

@AndroidEntryPoint
class ContactBottomSheetFragment :
    Hilt_ContactBottomSheetFragment(R.layout.fragment_contact_bottom_sheet) {

    val binding: FragmentContactBottomSheetBinding by viewBinding(
        FragmentContactBottomSheetBinding::bind
    )
    private val viewModel: ContactViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.tracker.navigate()

        binding.apply {
            // Disable parent container transition animations
            container.layoutTransition.setAnimateParentHierarchy(false)

            text.setLinkTextColor(AppTheme.primaryColor)

            imagePhone.imageTintList = AppTheme.primaryColor
            imageEmail.imageTintList = AppTheme.primaryColor

            loader.indeterminateTintList = AppTheme.primaryColor
        }

        // Tied to viewLifecycleOwner, so updates stop when the sheet's view is destroyed. The
        // LiveData type allows null values.
        viewModel.contactInfo.observe(viewLifecycleOwner, ContactObserver(this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // With skipCollapsed, dragging the expanded sheet down hides it at once instead of
        // stopping at its peek height.
        dialog.behavior.skipCollapsed = true

        return dialog
    }
}
