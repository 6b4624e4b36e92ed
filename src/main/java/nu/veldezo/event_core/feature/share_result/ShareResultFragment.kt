/*
 * Builds a shareable race-result image: a snapshot of a map that does not respond to touch, with
 * the result overlay drawn across its bottom, saved through the view model with a
 * ShareImageHandler. onCreate passes the navigation participant id to the view model, and
 * onViewCreated binds view-model LiveData to the loader, the selfie preview and the button state.
 * Two one-shot triggers each clear their input flag before navigating. initMap suspends until the
 * map is both delivered and loaded, then turns off its interaction and stores it in googleMap. The
 * binding's destroy hook clears googleMap again, and sharing without a map sends the overlay
 * alone.
 */
package nu.veldezo.event_core.feature.share_result

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.RuntimeRemoteException
import events.tracx.rekordlopet.R
import ext.getFragment
import ext.observeValue
import ext.viewBinding
import util.lazyNavController
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import nu.veldezo.event_core.databinding.FragmentShareResultBinding
import app.shareresult.MapReadyListener
import app.shareresult.ContinuationResumer
import app.shareresult.ParticipantObserver
import app.shareresult.ShareImageHandler
import app.shareresult.ShareResultFragmentArgs
import app.shareresult.runSetupMap
import theme.AppTheme
import kotlin.coroutines.suspendCoroutine

class ShareResultFragment : Hilt_ShareResultFragment(R.layout.fragment_share_result) {

    /**
     * Clearing googleMap when the view binding is torn down makes a later shareResult take the
     * overlay-only path.
     */
    internal val binding by viewBinding(
        FragmentShareResultBinding::bind,
        onDestroy = { googleMap = null }
    )

    internal val viewModel: ShareResultViewModel by viewModels()
    private val navController by lazyNavController()

    internal var googleMap: GoogleMap? = null
    private val args: ShareResultFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set once per fragment instance, before any view or observer exists.
        viewModel.apply {
            participantId.value = args.participantId
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navController.navigateUp() }

        binding.raceLoader.indeterminateTintList = AppTheme.color()
        binding.shareButton.setOnClickListener { shareResult() }

        binding.selfieButton.apply {
            iconTint = AppTheme.color()
            setTextColor(AppTheme.color())
            setOnClickListener { viewModel.takeSelfie() }
        }

        viewModel.selfie.observe(viewLifecycleOwner) { binding.overlayImage.setImageURI(it) }
        viewModel.loading.observe(viewLifecycleOwner) { binding.raceLoadingOverlay.isVisible = it }
        viewModel.participant.observe(viewLifecycleOwner) { binding.selfieButton.isEnabled = it != null }
        viewModel.participant.observe(viewLifecycleOwner, ParticipantObserver(this))
        // Without this participant's profile a selfie needs a profile first; with it the camera opens.
        viewModel.sharing.observeValue(viewLifecycleOwner) { noProfile ->
            if (noProfile != true) return@observeValue
            // The flag is set back to false before navigating; the guard above acts only on true.
            viewModel.sharingInput.value = false
            navController.navigate(R.id.action_global_selfieCreateProfileBottomSheetFragment)
        }
        viewModel.imageReady.observeValue(viewLifecycleOwner) { ready ->
            if (ready != true) return@observeValue
            viewModel.imageReadyInput.value = false
            navController.navigate(R.id.action_global_selfie)
        }

        // Set up the map
        viewLifecycleOwner.lifecycleScope.launch {
            runSetupMap()
        }
    }

    internal suspend fun initMap() {
        val fragment = binding.map.getFragment<SupportMapFragment>()
        // Cancellable, so cancelling the view-lifecycle coroutine while waiting for the map ends
        // this suspension.
        val map = suspendCancellableCoroutine<GoogleMap> { continuation ->
            fragment.getMapAsync(MapReadyListener(continuation))
        }
        // Wait for the map callback before configuring it
        suspendCoroutine<Unit> { continuation ->
            map.setOnMapLoadedCallback(ContinuationResumer(continuation))
        }

        // With all gestures off, the map stays fixed on whatever camera position it has been
        // given.
        map.uiSettings.setAllGesturesEnabled(false)
        val uiSettings = map.uiSettings
        try {
            uiSettings.isMapToolbarEnabled = false
        } catch (e: RemoteException) {
            // Wraps the checked RemoteException in the unchecked RuntimeRemoteException, which
            // then propagates out of this suspend function.
            throw RuntimeRemoteException(e)
        }
        // Returning true consumes marker taps, so the map's default marker handling does not run.
        map.setOnMarkerClickListener { true }
        map.setOnMapClickListener { }

        // Assigned only after setup, so shareResult sees null until the map is loaded and
        // configured.
        googleMap = map
    }

    /**
     * Shares the result card, drawn over a snapshot of the route map once the map is ready, as a
     * PNG through the share chooser.
     */
    private fun shareResult() {
        // If shareImage holds no bitmap, nothing is shared.
        val overlay = (binding.shareImage.drawable as? BitmapDrawable)?.bitmap ?: return
        val map = googleMap
        if (map == null) {
            viewModel.saveImageTemp(overlay, ShareImageHandler(this))
            return
        }
        // The snapshot callback may receive null, and the elvis operator then falls back to the
        // overlay alone.
        map.snapshot { snapshot ->
            val image = snapshot?.copy(Bitmap.Config.ARGB_8888, true)?.also {
                // Scales the overlay to the snapshot width at its own aspect ratio, multiplying
                // before dividing to limit integer truncation. For example, a 500×250 overlay on a
                // 1000-wide snapshot gives 250*1000/500 = 500 rows, drawn from height−500 down to
                // the bottom edge.
                val height = overlay.height * it.width / overlay.width
                Canvas(it).drawBitmap(overlay, null, Rect(0, it.height - height, it.width, it.height), null)
            } ?: overlay
            viewModel.saveImageTemp(image, ShareImageHandler(this))
        }
    }

}
