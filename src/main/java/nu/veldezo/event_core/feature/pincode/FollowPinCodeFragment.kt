/*
 * Lets the user follow a participant by typing a PIN or scanning a QR code. The navigation
 * argument's participant id is passed to the view model, whose PIN state drives the indicator
 * dots. Once four digits are typed and the loaded participant's stored PIN also has four
 * characters, verification is launched. A participant found by the view model, or an id returned
 * by the QR screen, closes this screen and opens that participant.
 */
package nu.veldezo.event_core.feature.pincode

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import directions.NavigateToParticipant
import events.tracx.rekordlopet.R
import ext.observeEvent
import ext.viewBinding
import followpin.FollowPinCodeFragmentArgs
import followpin.FragmentLiveDataObserver
import kotlinx.coroutines.launch
import navigation.navigateTo
import nu.veldezo.event_core.databinding.FragmentFollowPinCodeBinding
import pincode.VerifyPinCoroutine
import theme.AppTheme
import util.lazyNavController

@AndroidEntryPoint
class FollowPinCodeFragment : Hilt_FollowPinCodeFragment(R.layout.fragment_follow_pin_code) {

    private val viewModel by viewModels<FollowPinCodeViewModel>()
    private val binding by viewBinding(FragmentFollowPinCodeBinding::bind)
    private val navController by lazyNavController()
    private val args by navArgs<FollowPinCodeFragmentArgs>()

    private lateinit var shakeAnimation: Animation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The listener is registered in onCreate rather than with the view, so a result from the
        // QR scanner is received on return. A missing id reads as -1 and is ignored.
        setFragmentResultListener(
            "request_scanned_qr"
        ) { _: String, bundle: Bundle ->
            val participantId = bundle.getLong("extra_participant_id", -1L)
            if (participantId != -1L) {
                selectParticipant(participantId)
            }
        }
        // Setting the id triggers the view model's switchMap, which starts observing that
        // participant.
        viewModel.participantId.value = args.participantId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)

        binding.loadingIndicator.indeterminateTintList = AppTheme.color()

        binding.close.setOnClickListener {
            navController.navigateUp()
        }
        binding.scanQrButton.setOnClickListener {
            navController.navigate(R.id.action_followPinCodeFragment_to_scanQrFragment)
        }

        binding.keyboard.apply {
            clearButton.setOnClickListener {
                viewModel.pinClear()
            }
            deleteButton.setOnClickListener {
                viewModel.pinDelete()
            }
            // Digit keys are tagged "digit0" to "digit9" inside the grid
            (9 downTo 0).map { grid.findViewWithTag<TextView>("digit$it") }.forEach { key ->
                key.setOnClickListener {
                    // The digit comes from the key's label text, not its tag.
                    viewModel.pinEnterDigit(key.text.toString().toInt())
                }
            }
        }

        viewModel.pinCode.observe(viewLifecycleOwner) { pinCode ->
            // Show one indicator per entered PIN digit
            val indicator = binding.indicator.root
            // For example, with pin "12" and four indicator children, children 0 and 1 are shown
            // and children 2 and 3 are hidden.
            for (i in 0 until indicator.childCount) {
                if (i < pinCode.length)
                    indicator.getChildAt(i).visibility = View.VISIBLE
                else
                    indicator.getChildAt(i).visibility = View.GONE
            }
            // Verified once 4 digits are typed and the participant's stored PIN has 4
            if (pinCode.length == 4 && viewModel.participantResult.value?.profile?.pincode?.length == 4) {
                // Verification runs in the view model's scope, not the view's, and receives the
                // launched coroutine's scope. Each four-digit emission launches a new run.
                viewModel.viewModelScope.launch { VerifyPinCoroutine(viewModel, pinCode)(this) }
            }
        }

        viewModel.participantResult.observe(viewLifecycleOwner, FragmentLiveDataObserver(this))

        viewModel.participantFound.observeEvent(viewLifecycleOwner) { participant ->
            selectParticipant(participant.id)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.loadingOverlay.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        viewModel.wrongPin.observeEvent(viewLifecycleOwner) {
            // Shake the PIN indicator
            binding.indicator.root.startAnimation(shakeAnimation)
        }
    }

    /**
     * Reached from both the QR result and the view model's participantFound event.
     */
    fun selectParticipant(participantId: Long) {
        // The screen is closed before the participant destination is opened.
        navController.navigateUp()
        navController.navigateTo(NavigateToParticipant(participantId))
    }
}
