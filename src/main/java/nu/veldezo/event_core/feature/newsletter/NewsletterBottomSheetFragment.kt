/*
 * Shows a fully expanded bottom sheet that offers newsletter sign-up for the current event. A tap
 * on sign-up runs the view model's request with the loader shown and then sets subscribed to true.
 * A tap on skip sets subscribed to false directly. Either path reaches the subscribedState
 * observer, which dismisses the sheet. The view model's loading LiveData drives the loader's
 * visibility.
 */
package nu.veldezo.event_core.feature.newsletter

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import events.tracx.rekordlopet.R
import ext.observeValue
import ext.viewBinding
import kotlinx.coroutines.launch
import nu.veldezo.event_core.databinding.FragmentNewsletterBottomSheetBinding
import theme.AppTheme

class NewsletterBottomSheetFragment :
    Hilt_NewsletterBottomSheetFragment(R.layout.fragment_newsletter_bottom_sheet) {

    private val viewModel by viewModels<NewsletterViewModel>()
    private val binding by viewBinding(FragmentNewsletterBottomSheetBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Disable animations on the parent
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        // The description string is formatted with the current event's name, so one layout serves
        // every event.
        binding.description.text = getString(R.string.newsletter_description, AppTheme.eventName())

        binding.signUpButton.setOnClickListener {
            // The coroutine runs in viewModelScope, so it is cancelled when the view model is
            // cleared rather than when the view is destroyed.
            viewModel.viewModelScope.launch { viewModel.onSendClicked() }
        }

        binding.skipButton.apply {
            setTextColor(AppTheme.primaryColor())
            // Both buttons end by setting subscribed. The subscribedState observer below closes the
            // sheet.
            setOnClickListener { viewModel.subscribed.value = false }
        }

        viewModel.loading.observe(viewLifecycleOwner) { binding.loader.isVisible = it }
        viewModel.subscribedState.observeValue(viewLifecycleOwner) {
            dismiss()
        }
    }

    /** Make sure we show the fragment at full height */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // With skipCollapsed set, dragging the sheet down hides it instead of stopping at a
            // collapsed height.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
