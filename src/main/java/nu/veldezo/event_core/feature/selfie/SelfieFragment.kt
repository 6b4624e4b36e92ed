/*
 * Drives a camera view and a confirmation panel from the view model's live data. A capture hands
 * the photo to processPhoto. A non-null value from bitmapSource swaps the camera controls for the
 * panel, and null brings them back. The camera direction and the chosen overlay live in fields of
 * the fragment and are read at capture time. Send compresses the held bitmap to JPEG and passes
 * the bytes to sendSelfie, and a true saving value navigates up.
 */
package nu.veldezo.event_core.feature.selfie

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import events.tracx.rekordlopet.R
import ext.viewBinding
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.SelfieOverlay
import nu.veldezo.event_core.databinding.FragmentSelfieBinding
import selfie.CameraMode
import selfie.processPhoto
import selfie.sendSelfie
import selfieoverlay.SelfieOverlayAdapter
import util.lazyNavController

/**
 * The selfie camera: a photo, framed with the chosen overlay, is shown for confirmation and then
 * uploaded to the event; retaking drops it.
 */
class SelfieFragment : Hilt_SelfieFragment(R.layout.fragment_selfie) {

    val binding by viewBinding(FragmentSelfieBinding::bind)
    val viewModel: SelfieViewModel by viewModels()
    private val navController by lazyNavController()

    /**
     * Starts on the front camera. The switch button toggles it between Front and Back, and it is
     * read only when a photo is taken.
     */
    private var cameraMode: CameraMode = CameraMode.Front
    /**
     * Null until the user picks an overlay in the list; it is passed unchanged to processPhoto.
     */
    private var overlay: SelfieOverlay? = null

    @JvmField
    val overlayAdapter = SelfieOverlayAdapter { overlay = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.overlayRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.overlayRecycler.adapter = overlayAdapter
        binding.captureButton.setOnClickListener { handleClick() }
        binding.switchCameraButton.setOnClickListener {
            cameraMode = if (cameraMode is CameraMode.Front) CameraMode.Back else CameraMode.Front
        }
        // Retake clears the held bitmap, and onResume checks that same bitmap before it restarts
        // the camera.
        binding.confirmationContainer.retakeButton.setOnClickListener { viewModel.bitmapLiveData.value = null }
        binding.confirmationContainer.allowSwitch.setOnCheckedChangeListener { _, checked ->
            viewModel.allowEventUse.value = checked
        }
        binding.confirmationContainer.sendButton.setOnClickListener {
            // Nothing is sent while no photo is held.
            val bitmap = viewModel.bitmapLiveData.value ?: return@setOnClickListener
            val out = ByteArrayOutputStream()
            // JPEG at quality 98 out of 100, written fully into memory before the upload coroutine
            // starts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 98, out)
            // Runs in the view's lifecycle scope, so the coroutine is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch { viewModel.sendSelfie(out.toByteArray()) }
        }

        // Only the overlay list of the pair is used, and a null list counts as empty. The
        // adapter's items are replaced whole, and the recycler is made visible once any value
        // arrives.
        viewModel.overlaysSource.observe(viewLifecycleOwner) { (overlays, _) ->
            overlayAdapter.items.clear()
            overlayAdapter.items.addAll(overlays.orEmpty())
            overlayAdapter.notifyDataSetChanged()
            binding.overlayRecycler.isVisible = true
        }

        // A photo shows the confirmation with it; none (retake) goes back to the camera.
        viewModel.bitmapSource.observe(viewLifecycleOwner) { bitmap ->
            if (bitmap != null) {
                showConfirmation()
                binding.confirmationContainer.image.setImageBitmap(bitmap)
            } else {
                hideConfirmation()
            }
            // The panel is visible exactly when a bitmap is present.
            binding.confirmationContainer.root.isVisible = bitmap != null
        }

        // Once the selfie is uploaded the screen closes.
        viewModel.savingSource.observe(viewLifecycleOwner) { saved ->
            if (saved == true) navController.navigateUp()
        }
    }

    /** Takes the photo and has it processed for the current camera and overlay. */
    fun handleClick() {
        // The callback gets the photo. The camera mode and overlay are read when the coroutine
        // runs, so a switch made after that moment does not apply to this photo.
        binding.camera.takePicture { photo ->
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.processPhoto(photo, cameraMode, requireContext(), overlay)
            }
        }
    }

    /** The camera stops and its controls go while the photo waits for confirmation. */
    fun showConfirmation() {
        // Stopped so that the preview does not run behind the photo that waits for confirmation.
        binding.camera.stop()
        binding.captureButton.isVisible = false
        binding.switchCameraButton.isVisible = false
    }

    /**
     * The inverse of showConfirmation: it restarts the camera and brings back the capture and
     * switch buttons.
     */
    fun hideConfirmation() {
        binding.camera.start()
        binding.captureButton.isVisible = true
        binding.switchCameraButton.isVisible = true
    }

    override fun onPause() {
        // Stops the camera whenever the fragment leaves the foreground.
        binding.camera.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // While a photo waits for confirmation, the camera stays stopped on return; otherwise it
        // restarts.
        if (viewModel.bitmapLiveData.value == null) binding.camera.start()
    }
}
