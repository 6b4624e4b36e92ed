package nu.veldezo.event_core.feature.qr

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.circuitbreaker.LiveDataObserver
import app.observers2.FragmentObserver
import app.qr.callbacks.QrResultHandler
import app.qr.callbacks.ScanErrorObserver
import databinding.FragmentScanQrBinding
import events.tracx.rekordlopet.R
import ext.observeValue
import ext.viewBinding
import theme.AppTheme
import utils.hasCameraPermission
import utils.lazyNavController

class ScanQrFragment : Hilt_ScanQrFragment(R.layout.fragment_scan_qr) {

    private val binding by viewBinding(FragmentScanQrBinding::bind)
    private val navController by lazyNavController()
    private val viewModel: ScanQrViewModel by viewModels()

    /**
     * Request camera permission
     */
    private val permissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->

        if (isGranted) {
            // Runs only once access is granted; onViewCreated makes the same call when permission
            // is already held.
            binding.scanner.i(QrResultHandler(this))
        } else {
            // Without camera access the screen cannot scan, so a refusal leaves it.
            navController.navigateUp()
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume so the scanner runs only while the fragment is in the foreground.
        binding.scanner.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.scanner.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Ensure we can use the camera
        if (!hasCameraPermission()) {
            // The launcher was registered at construction, as the result API requires, so it can
            // be launched here.
            permissionRequest.launch(Manifest.permission.CAMERA)
        } else {
            binding.scanner.i(QrResultHandler(this))
        }

        // Set loading indicator color to theme color
        binding.loadingIndicator.indeterminateTintList = AppTheme.getColorStateList()

        // Set click listeners
        binding.back.setOnClickListener {
            navController.navigateUp()
        }

        // Bound to viewLifecycleOwner so these observers are dropped when the view is destroyed.
        viewModel.events.observe(viewLifecycleOwner, LiveDataObserver(this, 21))

        viewModel.position.observe(viewLifecycleOwner, ScanErrorObserver(this))

        viewModel.participant.observeValue(viewLifecycleOwner, FragmentObserver(this, 20))
    }
}
