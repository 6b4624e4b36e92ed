/*
 * Links a start number to the profile for the selected event, or unlinks it. Connect sends the
 * typed text to the view model. An error it reports is shown on the field with a shake, and a
 * match returns as a confirmation dialog that must be accepted before clickConfirmation is called.
 * Unlinking also goes through a confirm dialog, and the unlinked signal shows a closing message
 * naming the current event. The view model is fragment-scoped, while the event name comes from the
 * activity-scoped main view model.
 */
package nu.veldezo.event_core.feature.settings.editprofile.startnumber

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.addTextChangedCallback
import ext.observeValue
import ext.viewBinding
import util.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileStartNumberBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel
import theme.AppTheme

@AndroidEntryPoint
class SettingsEditProfileStartNumberFragment : Hilt_SettingsEditProfileStartNumberFragment(R.layout.fragment_settings_edit_profile_start_number) {

    val binding by viewBinding(FragmentSettingsEditProfileStartNumberBinding::bind, null)

    /**
     * Scoped to this fragment, so its state is gone when the fragment is destroyed, unlike
     * mainViewModel.
     */
    val viewModel by viewModels<ProfileStartNumberViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val navController by lazyNavController()

    private lateinit var animation: Animation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Loaded before any observer is registered, so the error observer can always start it.
        animation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)

        binding.back.setOnClickListener { navController.popBackStack() }
        binding.startNumberLayout.startNumberInput.addTextChangedCallback {
            // Typing clears the error with an empty string; the error observer then removes the
            // field error without shaking.
            viewModel.startNumberError.value = ""
        }
        binding.connectButton.setOnClickListener {
            // The raw input text is sent with no trimming or parsing here.
            viewModel.clickConnect(binding.startNumberLayout.startNumberInput.text.toString())
        }
        binding.disconnectButton.apply {
            setTextColor(AppTheme.primaryColor())
            // Disconnect runs only on the positive button; cancel just closes the dialog.
            setOnClickListener { MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.unlink_start_number).setMessage(R.string.unlink_start_number_confirm).setPositiveButton(R.string.confirm) { _, _ -> viewModel.disconnect() }.setNegativeButton(R.string.cancel) { _, _ -> }.show() }
        }
        binding.loader.indeterminateTintList = AppTheme.color()

        mainViewModel.selectedEvent.observe(viewLifecycleOwner) {
            // Falls back to the generic start number title when no event is selected.
            binding.title.text = it?.name ?: getString(R.string.start_number_profile)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.loader.isVisible = it
        }

        viewModel.isValidating.observeValue(viewLifecycleOwner) {
            binding.startNumberLayout.validateLoader.isVisible = it
        }

        // A null or empty value clears the error and skips the shake, while each non-empty value
        // shakes the field again.
        viewModel.startNumberError.observe(viewLifecycleOwner) {
            binding.startNumberLayout.startNumberLayout.error = it
            if (!it.isNullOrEmpty())
                binding.startNumberLayout.startNumberLayout.startAnimation(animation)
        }

        viewModel.shouldConnect.observe(viewLifecycleOwner) {
            if (it)
                // Repeats a connect with whatever text is in the field at the moment shouldConnect
                // turns true; false does nothing.
                viewModel.clickConnect(binding.startNumberLayout.startNumberInput.text.toString())
        }

        viewModel.confirmation.observe(viewLifecycleOwner) {
            // The pair's second value is the start number text and its first has fullName(); an
            // empty number such as "" is shown as the no_value string instead.
            val confirmationNumber = it.second.ifEmpty { getString(R.string.no_value) }
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.start_number_confirmation)
                .setMessage(
                    getString(
                        R.string.start_number_confirmation_description,
                        confirmationNumber,
                        it.first.fullName()
                    )
                )
                .setPositiveButton(R.string.confirm) { _, _ ->
                    viewModel.clickConfirmation()
                }
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .setCancelable(false)
                .show()
        }

        viewModel.unlinked.observe(viewLifecycleOwner) {
            // Reads the event once, when unlinked emits; with no selected event the unknown string
            // is shown.
            val eventName = (mainViewModel.selectedEvent.value?.name ?: getString(R.string.unknown))
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(getString(R.string.unlink_start_number_done, eventName))
                .setPositiveButton(R.string.close) { _, _ -> }
                .show()
        }
    }
}
