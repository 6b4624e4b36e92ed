package nu.veldezo.event_core.feature.tracking

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.ui.widgets.StartZoneSnackbar
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.viewBinding
import gps.GpsStatusChecker
import kotlin.reflect.KProperty
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import location.LocationHelper
import navigation.navigateTo
import nu.veldezo.event_core.databinding.FragmentTrackingMapBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragment
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import tracking.ActionTrackingMapToRaceDetail
import tracking.ActionTrackingMapToRaceList
import tracking.GpsTrackingData
import tracking.MapCameraListener
import tracking.MapReadyContinuation
import tracking.ParticipantAdapter
import tracking.ParticipantSelectedHandler
import tracking.ParticipantsObserver
import tracking.PollPassingsLauncher
import tracking.RaceObserver
import tracking.RaceTitleObserver
import tracking.TrackingDataObserver
import tracking.TrackingFavoritesClickListener
import tracking.TrackingStartClickListener
import tracking.TrackingStateObserver
import tracking.TrackingToggleClickListener
import tracking.retrieveFollowing
import tracking.retrievePassings
import tracking.startGpsTracking
import tracking.retrieveRaces
import util.lazyNavController

/**
 * The live map: the selected race with its followed participants in a pager, the race picker and
 * the race detail in the toolbar, and GPS self-tracking of the user's own participant.
 */
@AndroidEntryPoint
class TrackingMapFragment : Hilt_TrackingMapFragment(R.layout.fragment_tracking_map) {

    val binding by viewBinding(FragmentTrackingMapBinding::bind) { participantPager.adapter = null }
    val viewModel by viewModels<TrackingViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    val navController by lazyNavController()

    /** The map once it is ready; null before that. */
    @JvmField
    var googleMap: GoogleMap? = null

    lateinit var participantPagerAdapter: ParticipantAdapter

    @JvmField
    var startZoneSnackbar: Lazy<StartZoneSnackbar> = lazy { StartZoneSnackbar(binding.root) }

    /** Tells whether the device's GPS is on, before GPS tracking starts. */
    @JvmField
    val markerIconGenerator: Lazy<GpsStatusChecker> = lazy { GpsStatusChecker() }

    /** The POI sheet's behaviour; null while there is no view. */
    @JvmField
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    // Once the location permission is granted, the GPS start is tried again, without asking again
    private val locationPermissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            viewModel.viewModelScope.launch { startGpsTracking(viewModel, false) }
        }
    }

    /** A participant to select once the route is drawn; null when there is none. */
    var selectedRaceId: Long? = null

    fun getPermissionChecker(): NavController = navController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        selectedRaceId = arguments?.getLong("participantId", -1L)

        // The map is shown in the container; it is kept once loaded, and the selected race is
        // drawn on it from then on
        val mapFragment = SupportMapFragment.newInstance()
        childFragmentManager.beginTransaction().replace(R.id.map_container, mapFragment).commitNow()
        viewLifecycleOwner.lifecycleScope.launch {
            val map = suspendCancellableCoroutine<GoogleMap> { mapFragment.getMapAsync(MapCameraListener(it)) }
            suspendCoroutine<Unit> { map.setOnMapLoadedCallback(MapReadyContinuation(it)) }
            googleMap = map
            viewModel.raceDetails.observe(viewLifecycleOwner, RaceObserver(this@TrackingMapFragment))
            viewModel.trackingData.observe(viewLifecycleOwner, TrackingDataObserver(this@TrackingMapFragment, 1))
        }

        // The row's follow button unfollows, as the participant sheet's does
        participantPagerAdapter = ParticipantAdapter(viewLifecycleOwner.lifecycleScope, ParticipantSelectedHandler(this)) {
            mainViewModel.confirmUnfollow(requireContext(), it) {}
        }
        binding.participantPager.adapter = participantPagerAdapter

        bottomSheetBehavior = BottomSheetBehavior.from(binding.poiSheet.root).apply { state = BottomSheetBehavior.STATE_HIDDEN }
        binding.findParticipantsButton.setOnClickListener(TrackingFavoritesClickListener(this, 0))
        binding.myLocationButton.setOnClickListener(TrackingStartClickListener(this, 0))
        binding.gpsStartButton.setOnClickListener(TrackingStartClickListener(this, 1))
        binding.gpsStopButton.setOnClickListener(TrackingToggleClickListener(this, 1))
        viewModel.gpsDataBuffer.observe(viewLifecycleOwner, TrackingDataObserver(this, 0))

        binding.toolbar.setNavigationOnClickListener { navController.navigateUp() }
        binding.toolbar.setOnMenuItemClickListener { item ->
            val raceId = viewModel.selectedRaceId.value ?: -1L
            when (item.itemId) {
                R.id.race_select -> navController.navigateTo(ActionTrackingMapToRaceList(raceId))
                R.id.race_detail -> navController.navigateTo(ActionTrackingMapToRaceDetail(raceId))
            }
            true
        }

        // The race picked on the race list, and the POI picked on the race detail
        setFragmentResultListener(RaceListBottomSheetFragment.REQUEST_SELECTED_RACE) { _, result ->
            viewModel.saveLastViewedRace(result.getLong(RaceListBottomSheetFragment.EXTRA_RACE_ID))
        }
        setFragmentResultListener("request_selected_poi") { _, result -> viewModel.selectPoi(result.getParcelable("key_selected_poi")) }

        viewModel.racesLive.observe(viewLifecycleOwner) { TrackingStateObserver(this, 0).onChanged(it) }
        viewModel.raceDetails.map { it?.name }.observe(viewLifecycleOwner, RaceTitleObserver(this))
        viewModel.participantLive.observe(viewLifecycleOwner) { ParticipantsObserver(this, 0).onChanged(it) }
        viewModel.gpsEnabled.observe(viewLifecycleOwner) { ParticipantsObserver(this, 1).onChanged(it) }
        viewModel.trackingStats.observe(viewLifecycleOwner) { TrackingStateObserver(this, 1).onChanged(it) }

        viewModel.viewModelScope.launch {
            retrieveRaces(viewModel)
            retrieveFollowing(viewModel)
            retrievePassings(viewModel)
        }
        PollPassingsLauncher(viewModel).invoke()
    }

    override fun onDestroyView() {
        stopLocationUpdates()
        LocationHelper.stopLocationUpdates(requireContext())
        googleMap = null
        bottomSheetBehavior = null
        startZoneSnackbar = lazy { StartZoneSnackbar(binding.root) }
        super.onDestroyView()
    }

    /**
     * Starts the GPS tracking service for [data] in the given [type] of tracking.
     */
    fun startTrackingService(data: GpsTrackingData, type: GpsTrackingService.Type) {
        val intent = Intent(requireContext(), GpsTrackingService::class.java)
            .putExtra("participant_id", data.participantId)
            .putExtra("race_id", data.race.id)
            .putExtra("service_type", type)
        ContextCompat.startForegroundService(requireContext(), intent)
    }

    /** Hands each location to the view model, which measures the distance to the start from it. */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            result.lastLocation?.let { viewModel.lastLocation.value = it }
        }
    }

    /**
     * Follows the device's location every 10 s, when the location permission is granted.
     */
    fun startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            val request = LocationRequest.create().setInterval(10_000L).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            LocationServices.getFusedLocationProviderClient(requireContext())
                .requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
        }
    }

    /** Asks for the location permission again. */
    fun retryLocationPermission() {
        locationPermissionRequest.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    fun stopLocationUpdates() {
        LocationServices.getFusedLocationProviderClient(requireContext()).removeLocationUpdates(locationCallback)
    }

    companion object {
        @JvmField
        val PROPERTIES: Array<KProperty<*>> = arrayOf()
    }
}
