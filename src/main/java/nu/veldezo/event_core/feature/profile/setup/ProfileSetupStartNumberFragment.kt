package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.addTextChangedCallback
import app.profile.setup.StartNumberInputAction
import ext.observeValue
import ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentProfileSetupStartNumberBinding
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel
import theme.AppTheme

/**
 * Start-number page of the setup flow. Connecting a number ends setup, while Skip follows the
 * normal page order.
 */
@AndroidEntryPoint
class ProfileSetupStartNumberFragment : Hilt_ProfileSetupStartNumberFragment(R.layout.fragment_profile_setup_start_number) {
    private val binding by viewBinding(FragmentProfileSetupStartNumberBinding::bind)

    internal val viewModel: ProfileStartNumberViewModel by viewModels()
    private val setupViewModel: ProfileSetupViewModel by hiltNavGraphViewModels(R.id.profileSetup)

    private val pageNumber by lazy { arguments?.getInt("extra_page_number") ?: -1 }
    private val lastPageFlag by lazy { arguments?.getBoolean("extra_is_last_page", false) ?: false }

    private lateinit var shakeAnimation: Animation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Loaded before any observer is registered, because the link-state observer uses this
        // lateinit field.
        shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)

        // Set title with page number
        binding.title.text = String.format(
            "%d. %s",
            pageNumber,
            getString(R.string.profile_setup_start_number_title),
        )

        // Handle start number input changes
        binding.startNumberLayout.startNumberInput.addTextChangedCallback(StartNumberInputAction(this))

        // Handle connect button click
        binding.connectButton.setOnClickListener { viewModel.updateStartNumber() }

        // Handle skip button click
        binding.skipButton.setTextColor(AppTheme.primaryColor())
        // Skip follows the same rule as the other setup pages: finish on the last page, otherwise
        // open pageNumber + 1.
        binding.skipButton.setOnClickListener {
            if (lastPageFlag) {
                // Leaves once the server holds the finished setup, so the profile then loads as set up.
                viewLifecycleOwner.lifecycleScope.launch {
                    if (setupViewModel.onSetupFinished()) findNavController().navigate(R.id.action_profileSetupStartNumberFragment_to_mainFragment)
                }
            } else {
                setupViewModel.nextStep()
            }
        }

        // A successful submit ends setup on any page. Focus is cleared first so the input lets go
        // before leaving.
        viewModel.submittedLive.observeValue(viewLifecycleOwner) {
            binding.startNumberLayout.startNumberInput.clearFocus()
            // Leaves once the server holds the finished setup, so the profile then loads as set up.
            viewLifecycleOwner.lifecycleScope.launch {
                // From the wizard's own entry: a finish dialog that the link opened over it shows
                // first, and the wizard leaves once it is closed.
                if (setupViewModel.onSetupFinished()) findNavController().getBackStackEntry(R.id.profileSetup).withResumed {
                    findNavController().navigate(R.id.action_profileSetupStartNumberFragment_to_mainFragment)
                }
            }
        }

        viewModel.startNumberLive.observe(viewLifecycleOwner) { startNumber ->
            if (binding.startNumberLayout.startNumberInput.text?.toString() != startNumber) {
                binding.startNumberLayout.startNumberInput.setText(startNumber)
            }
        }
        viewModel.canSubmit.observe(viewLifecycleOwner) {
            binding.connectButton.isEnabled = it
        }
        viewModel.linkStateLive.observe(viewLifecycleOwner) {
            // A null link state leaves the last status as shown.
            it ?: return@observe
            // A linked number is the submit that ends setup.
            if (it is ProfileStartNumberViewModel.LinkState.Linked) viewModel.markSubmitted()
            binding.startNumberLayout.descriptionText.text = if (it is ProfileStartNumberViewModel.LinkState.Invalid) getString(R.string.profile_setup_start_number_invalid) else null
            // Shakes only when the number was refused.
            if (it is ProfileStartNumberViewModel.LinkState.Invalid) binding.startNumberLayout.startNumberContainer.startAnimation(shakeAnimation)
        }
        // A null flag leaves the previous icon in place.
        viewModel.flagLive.observe(viewLifecycleOwner) { flag ->
            flag?.apply {
                binding.startNumberLayout.statusIcon.setImageResource(if (this) R.drawable.ic_check_circle else 0)
            }
        }
    }
}
