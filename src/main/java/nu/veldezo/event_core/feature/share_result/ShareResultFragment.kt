package nu.veldezo.event_core.feature.share_result

import android.os.Bundle
import android.os.RemoteException
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.RuntimeRemoteException
import events.tracx.rekordlopet.R
import ext.observeValue
import ext.viewBinding
import fragments.lazyNavController
import fragments.viewScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import nu.veldezo.event_core.databinding.FragmentShareResultBinding
import app.shareresult.ShareResultFragmentArgs
import theme.AppTheme
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ShareResultFragment : Hilt_ShareResultFragment(R.layout.fragment_share_result) {

    /**
     * Drops the map reference when the view is destroyed, so the stored map never outlives its
     * view.
     */
    private val binding by viewBinding(
        FragmentShareResultBinding::bind,
        onDestroyView = { googleMap = null }
    )

    private val viewModel: ShareResultViewModel by viewModels()
    private val navController by lazyNavController()

    private var googleMap: GoogleMap? = null
    private val args: ShareResultFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.apply {
            // Set in onCreate, so the view model has the participant before any view observer
            // attaches.
            participantId.m(args.participantId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navController.navigateUp() }

        binding.raceLoader.indeterminateTintList = AppTheme.progressTint()
        binding.shareButton.setOnClickListener { viewModel.shareResult() }

        binding.selfieButton.apply {
            iconTint = AppTheme.buttonTint()
            setTextColor(AppTheme.buttonTint())
            setOnClickListener { viewModel.takeSelfie() }
        }

        viewModel.selfie.observe(viewLifecycleOwner) { binding.overlayImage.setImageURI(it) }
        viewModel.loading.observe(viewLifecycleOwner) { binding.raceLoadingOverlay.isVisible = it }
        // Taking a selfie needs a loaded participant, so the button stays disabled while it is
        // null.
        viewModel.participant.observe(viewLifecycleOwner) { binding.selfieButton.isEnabled = it != null }
        viewModel.sharing.observeValue(viewLifecycleOwner) { sharing ->
            binding.shareButton.isEnabled = !sharing
        }
        viewModel.imageReady.observeValue(viewLifecycleOwner) { shareIntent ->
            startActivity(shareIntent)
        }

        // Set up the map
        viewScope.launch {
            setupMap()
        }
    }

    private suspend fun setupMap() {
        val fragment = binding.map.getFragment<SupportMapFragment>()
        // Suspends until the map is delivered. If the scope is cancelled first, setup stops here.
        val map = suspendCancellableCoroutine<GoogleMap> { continuation ->
            fragment.getMapAsync { continuation.resume(it) }
        }
        // Wait for the map callback before configuring it
        suspendCoroutine<Unit> { continuation ->
            map.k { continuation.resume(Unit) }
        }

        map.e().m()
        val uiSettings = map.e()
        try {
            uiSettings.b.x0()
        } catch (e: RemoteException) {
            // Rethrown as the unchecked Maps exception, so callers need not handle
            // RemoteException.
            throw RuntimeRemoteException(e)
        }
        map.j { true }
        map.l { }

        // Assigned only after every configuration step succeeds, so a non-null map has always been
        // fully set up.
        googleMap = map
    }

}
