/*
 * Shows a camera scanner that decodes continuously once camera permission is held. If permission
 * is missing it asks for it first, and it leaves the screen if the user refuses. Decoding is
 * handed to a QrResultHandler built on this fragment. The view model's loading, position and
 * participant values then drive the overlay, error reporting through ScanErrorObserver, and the
 * exit back to the previous screen.
 */
package nu.veldezo.event_core.feature.qr

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import app.qr.callbacks.QrResultHandler
import app.qr.callbacks.ScanErrorObserver
import databinding.FragmentScanQrBinding
import events.tracx.rekordlopet.R
import ext.observeValue
import ext.viewBinding
import theme.AppTheme
import util.hasCameraPermission
import util.lazyNavController

class ScanQrFragment : Hilt_ScanQrFragment(R.layout.fragment_scan_qr) {

    private val binding by viewBinding(FragmentScanQrBinding::bind)
    private val navController by lazyNavController()
    val viewModel: ScanQrViewModel by viewModels()

    /**
     * Request camera permission
     */
    private val permissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->

        if (isGranted) {
            // This starts the same decoder as the already-permitted branch in onViewCreated, but
            // it runs only after the user grants the request.
            binding.scanner.decodeContinuous(QrResultHandler(this))
        } else {
            // The screen cannot scan without camera access, so a refusal closes it.
            navController.navigateUp()
        }
    }

    override fun onPause() {
        super.onPause()
        // The scanner stops while the fragment is out of the foreground, and onResume restarts it,
        // so the camera follows the fragment's lifecycle.
        binding.scanner.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.scanner.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Ensure we can use the camera
        if (!hasCameraPermission()) {
            permissionRequest.launch(Manifest.permission.CAMERA)
        } else {
            binding.scanner.decodeContinuous(QrResultHandler(this))
        }

        // Set loading indicator color to theme color
        binding.loadingIndicator.indeterminateTintList = AppTheme.color()

        // Set click listeners
        binding.back.setOnClickListener {
            navController.navigateUp()
        }

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.loadingOverlay.isVisible = loading
        }

        // Each position value goes to ScanErrorObserver, which is given this fragment and can
        // therefore call errorMessage.
        viewModel.position.observe(viewLifecycleOwner, ScanErrorObserver(this))

        // The followed participant's id goes back under "extra_participant_id", in the result
        // "request_scanned_qr", only to the PIN screen that opened the scanner for it.
        viewModel.participant.observeValue(viewLifecycleOwner) { participant ->
            if (navController.previousBackStackEntry?.destination?.id == R.id.followPinCodeFragment)
                setFragmentResult("request_scanned_qr", bundleOf("extra_participant_id" to participant.id))
            // Navigating up happens for every participant value, whether or not a result was set,
            // so the scanner closes after the first participant it receives.
            navController.navigateUp()
        }
    }

    /**
     * Gives callers that hold this fragment the localized string for a resource id.
     */
    fun errorMessage(resId: Int): String = getString(resId)
}
