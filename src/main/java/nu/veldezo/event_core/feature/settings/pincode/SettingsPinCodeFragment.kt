/*
 * Drives the screen for setting a PIN code: keypad taps go to SettingsPinCodeViewModel, and its
 * LiveData outputs are reflected back in the views. The same fragment serves both the first entry
 * and the confirm step; a "pinCode" argument, when present, marks the confirm step. A confirm
 * event navigates on with the entered code. A saved event returns to the settings screen.
 */
package nu.veldezo.event_core.feature.settings.pincode

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.observeEvent
import ext.observeValue
import ext.viewBinding
import navigation.lazyNavigator
import nu.veldezo.event_core.databinding.FragmentSettingsPinCodeBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import theme.AppTheme

@AndroidEntryPoint(Fragment::class)
class SettingsPinCodeFragment : Hilt_SettingsPinCodeFragment(R.layout.fragment_settings_pin_code) {

    private val viewModel: SettingsPinCodeViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    private val binding by viewBinding(FragmentSettingsPinCodeBinding::bind)
    /**
     * Assigned in onViewCreated before the pinCodeValid observer is registered, so that observer
     * never reads it unset.
     */
    private lateinit var shakeAnimation: Animation

    private val navigator by lazyNavigator()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // On the confirm step this screen holds the first entry.
        viewModel.firstEntry = arguments?.getString("pinCode")

        shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
        binding.loadingIndicator.indeterminateTintList = AppTheme.getSecondaryColor()
        binding.close.setOnClickListener { navigator.goBack() }

        binding.keyboard.apply {
            buttonScanQr.isVisible = false
            buttonScanQr.setOnClickListener { navigator.toPinCodeQrFragment(true) }
            buttonDelete.setOnClickListener { viewModel.delete() }

            // Digit keys are found by their tags "digit9" down to "digit0"
            (9 downTo 0).map { grid.findViewWithTag<TextView>("digit$it") }.forEach { button ->
                button.setOnClickListener { viewModel.enter(button.text.toString().toInt()) }
            }
        }

        // Only a false value reacts, by shaking the dot indicator; true leaves the view unchanged.
        viewModel.pinCodeValid.observe(viewLifecycleOwner) { valid ->
            if (!valid) {
                binding.indicator.root.startAnimation(shakeAnimation)
            }
        }

        // A null profile sets the name text to null, which leaves it blank.
        mainViewModel.profile.observe(viewLifecycleOwner) { profile ->
            binding.name.text = profile?.name
        }

        viewModel.status.observe(viewLifecycleOwner) { status ->
            binding.status.setText(status)
        }

        viewModel.confirmEvent.observeEvent(viewLifecycleOwner) {
            // Relies on the view model setting pinCode before confirmEvent fires; a null code here
            // throws.
            navigator.toPinCodeQrFragmentConfirm(viewModel.pinCode!!, it)
        }

        viewModel.saved.observeEvent(viewLifecycleOwner) {
            // With inclusive false, every destination above settingsFragment is popped, so the
            // first-entry and confirm screens close together and the settings screen stays.
            findNavController().popBackStack(R.id.settingsFragment, false)
        }

        viewModel.message.observe(viewLifecycleOwner) {
            navigator.toMessageDialog(it)
        }

        // The overlay is visible while the view model's privacy update runs and hides again when
        // it returns.
        viewModel.loading.observeValue(viewLifecycleOwner) { loading ->
            binding.loadingOverlay.isVisible = loading
        }
    }
}
