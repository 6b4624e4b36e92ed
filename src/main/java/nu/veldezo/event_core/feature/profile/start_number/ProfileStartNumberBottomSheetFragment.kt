/*
 * Shows a bottom sheet for entering a start number and links each control to
 * ProfileStartNumberViewModel, while the activity-scoped MainViewModel supplies the current
 * profile. Typed text goes into the view model. Its start number, submit permission, link state
 * and check flag come back through observers that update the input, the buttons and the icon. When
 * a submission is reported as done, the sheet dismisses itself. onCreateDialog makes the sheet
 * open fully expanded.
 */
package nu.veldezo.event_core.feature.profile.start_number

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.addTextChangedCallback
import ext.observeValue
import ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentProfileStartNumberBottomSheetBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import prefs.settingsOf
import startnumber.ProfileStartNumberBottomSheetFragmentArgs
import theme.AppTheme

@AndroidEntryPoint
class ProfileStartNumberBottomSheetFragment : Hilt_ProfileStartNumberBottomSheetFragment(R.layout.fragment_profile_start_number_bottom_sheet) {

    private val binding by viewBinding(FragmentProfileStartNumberBottomSheetBinding::bind)

    private val startNumberViewModel by viewModels<ProfileStartNumberViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()

    private val settings = settingsOf(this)
    private val args by navArgs<ProfileStartNumberBottomSheetFragmentArgs>()

    /**
     * This is lateinit and is loaded in onViewCreated, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shakeAnimation: Animation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startNumberViewModel.analytics.trackScreen()

        binding.apply {
            // Turning off parent-hierarchy animation keeps visibility changes inside these
            // containers from animating the bottom sheet's parents.
            container.layoutTransition.setAnimateParentHierarchy(false)
            content.layoutTransition.setAnimateParentHierarchy(false)
            startNumberLayout.startNumberContainer.layoutTransition.setAnimateParentHierarchy(false)

            shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)

            loader.apply {
                indeterminateTintList = AppTheme.color()
            }

            // Each edit goes to the view model, which is the single source of the start number.
            startNumberLayout.startNumberInput.addTextChangedCallback {
                startNumberViewModel.setStartNumber(it)
            }

            // Setup actions
            connectButton.setOnClickListener {
                startNumberViewModel.updateStartNumber()
            }

            disconnectButton.apply {
                setTextColor(AppTheme.buttonTextColor())
                setOnClickListener {
                    startNumberViewModel.disconnect()
                }
            }

            // Show content
            loader.isVisible = false
            content.isVisible = true

            // The profile comes from the activity-scoped view model, so the sheet follows profile
            // changes made elsewhere. A null profile clears the name and skips applyProfile.
            mainViewModel.profile.observe(viewLifecycleOwner) { profile ->
                name.text = profile?.name
                profile?.let { startNumberViewModel.applyProfile(it) }
            }
            // The sheet closes only on true; false leaves it open.
            startNumberViewModel.submittedLive.observeValue(viewLifecycleOwner) {
                if (it) dismiss()
            }

            startNumberViewModel.startNumberLive.observe(viewLifecycleOwner) {
                binding.startNumberLayout.startNumberInput.apply {
                    // This guard breaks the loop input → setStartNumber → startNumberLive →
                    // setText. Without it, every keystroke would rewrite the text, move the cursor
                    // and fire the callback again.
                    if (!text.toString().contentEquals(it)) {
                        setText(it)
                    }
                }
            }

            startNumberViewModel.canSubmit.observe(viewLifecycleOwner) {
                binding.connectButton.isEnabled = it
            }

            // Only one button shows at a time: Linked shows disconnect, and any other state shows
            // connect.
            startNumberViewModel.linkStateLive.observe(viewLifecycleOwner) {
                binding.apply {
                    connectButton.isVisible = it !is ProfileStartNumberViewModel.LinkState.Linked
                    disconnectButton.isVisible = it is ProfileStartNumberViewModel.LinkState.Linked
                }
            }
            // A null flag leaves the icon as it is. True puts a check at the start of the field,
            // and false clears it, since 0 means no drawable.
            startNumberViewModel.flagLive.observe(viewLifecycleOwner) { flag ->
                flag?.let {
                    binding.startNumberLayout.startNumberInput.setCompoundDrawablesWithIntrinsicBounds(if (it) R.drawable.ic_check_circle else 0, 0, 0, 0)
                }
            }
        }
    }

    /**
     * skipCollapsed with STATE_EXPANDED opens the sheet fully, and dragging it down hides it
     * instead of leaving it peeking.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.apply {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
