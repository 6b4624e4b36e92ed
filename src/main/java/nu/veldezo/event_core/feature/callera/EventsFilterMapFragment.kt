package nu.veldezo.event_core.feature.callera

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import callera.BottomSheetCallback
import callera.EventsFilterMapFragmentArgs
import callera.ForwardingEventListener
import callera.LoadNextPageLambda
import callera.MapVisibleLambda
import callera.SearchQueryLambda
import callera.UnitCallback
import eventslist.EventsAdapter
import events.tracx.rekordlopet.R
import ext.addTextChangedCallback
import ext.getFragment
import ext.onLaidOut
import ext.viewBinding
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import markers.SportMarkerIcons
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.databinding.FragmentEventsFilterMapBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import permissions.LocationPermission
import kotlin.coroutines.suspendCoroutine

@AndroidEntryPoint
class EventsFilterMapFragment : Hilt_EventsFilterMapFragment(R.layout.fragment_callera) {
    val binding by viewBinding(FragmentEventsFilterMapBinding::bind) {
        // Destroy the adapter to avoid memory leaks
        filterBottomSheet.eventsRecycler.adapter = null
        // Clear the field along with the binding so the adapter is not kept past the view.
        adapter = null
    }
    val viewModel: EventsFilterMapViewModel by viewModels()
    val mainViewModel: MainViewModel by activityViewModels()
    private val navController by lazy { findNavController() }
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // This runs whatever the user answered, so initLocationOnMap checks the grant again.
            initLocationOnMap()
        }
    private val navArgs: EventsFilterMapFragmentArgs by navArgs()
    var map: GoogleMap? = null
    private var selectedMarker: Pair<Marker, Event>? = null
    private var adapter: EventsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Listen for the sheet being closed
        setFragmentResultListener("sheet_closed") { _, _ ->
            // Deselect marker if selected
            selectedMarker?.also { (marker, event) ->
                setMarkerSelected(marker, event, false)
            }
            selectedMarker = null
        }

        // Initialize filter from navigation args if provided
        with(viewModel) {
            val filter = navArgs.filterPreset?.filter
            // Runs in the view model's scope rather than in this fragment's lifecycle.
            viewModelScope.launch {
                setFilter(filter)
            }
        }
        // -1 stands for "no event", stored as null.
        viewModel.selectedEventId = navArgs.eventId.takeIf { it != -1L }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Handle back press
        binding.back.setOnClickListener {
            navController.popBackStack()
        }

        // Handle "Filter" button click
        binding.filterButton.setOnClickListener {
            navController.navigate(EventsFilterMapFragmentDirections.actionFilters())
        }

        // Handle search query change
        binding.searchBarInput.addTextChangedCallback(SearchQueryLambda(this))

        // Setup bottom sheet
        with(BottomSheetBehavior.from(binding.filterBottomSheet.root)) {
            // Start half expanded
            state = BottomSheetBehavior.STATE_HALF_EXPANDED

            addBottomSheetCallback(BottomSheetCallback(this@EventsFilterMapFragment))
        }

        // Create events adapter
        adapter = EventsAdapter(
            true,
            { event -> onEventClick(event) },
            { event -> onEventOpenClick(event) },
            LoadNextPageLambda(this)
        )

        // Attach adapter to recycler view
        binding.filterBottomSheet.eventsRecycler.adapter = adapter

        // Position the map after the view is laid out
        // The sheet's y is only meaningful after layout, so the first offset is applied here.
        // Later changes come from onSlide.
        binding.map.onLaidOut(MapVisibleLambda(this))

        // Observe events from the main view model
        mainViewModel.eventEvents.observe(viewLifecycleOwner) {
            viewModel.refresh()
        }

        // Observe results
        viewModel.results.observe(viewLifecycleOwner) { result ->
            adapter?.submitList(result)
        }

        // Observe total amount of filtered events
        viewModel.totalCount.observe(viewLifecycleOwner) { totalCount ->
            binding.filterBottomSheet.eventsAmount.text =
                resources.getQuantityString(R.plurals.events, totalCount, totalCount)
        }

        // Initialize map
        viewLifecycleOwner.lifecycleScope.launch {
            initMap()
            // Stop if the scope was cancelled while the map loaded, before a results observer is
            // attached.
            ensureActive()

            // Update map markers based on filtered events
            viewModel.results.observe(viewLifecycleOwner) { result ->
                map?.clear()
                result.forEach { event ->
                    val position = event.latLng ?: return@forEach
                    // The tag carries the Event so marker clicks can recover it.
                    map?.addMarker(MarkerOptions().position(position))?.tag = event
                }
            }
        }
    }

    /** Move the map up by half of the height covered by the bottom sheet. */
    fun setMapPadding(parentHeight: Int, sheetTop: Float) {
        // Shift the map up by half the screen height covered by the sheet, and pad it top and
        // bottom by the same amount. With parentHeight 2000 and sheetTop 1200, offset is 400: the
        // view moves up 400 px and gets 400 px padding on each side.
        val offset = (parentHeight - sheetTop) / 2
        binding.map.y = -offset
        map?.setPadding(0, offset.toInt(), 0, offset.toInt())
    }

    /** Initialize the map after it's loaded. */
    private suspend fun initMap() {
        val mapFragment = binding.map.getFragment<SupportMapFragment>()
        val map = suspendCancellableCoroutine<GoogleMap> { cont ->
            mapFragment.getMapAsync(ForwardingEventListener(cont))
        }

        // Wait for the map to be fully loaded
        suspendCoroutine<Unit> { cont ->
            map.setOnMapLoadedCallback(UnitCallback(cont))
        }

        context?.let { ctx ->
            val style = MapStyleOptions.loadRawResourceStyle(ctx, R.raw.map_style)
            map.setMapStyle(style)
        }

        map.uiSettings.isMapToolbarEnabled = false

        // Select the clicked marker and open its event
        map.setOnMarkerClickListener { marker ->
            val event = marker.tag as? Event
            if (event != null) {
                setMarkerSelected(marker, event, true)
                onEventOpenClick(event)
            }
            // Returning true consumes the click, so the map's default marker behaviour does not
            // run.
            true
        }

        // Assigned only once loaded and styled. Until then every map?. call elsewhere is a no-op.
        this.map = map
        if (LocationPermission.isGranted(requireContext())) {
            // Permission already granted
            initLocationOnMap()
        } else {
            // Request permission when not yet granted
            if (!LocationPermission.isGranted(requireContext())) {
                permissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }
        }
    }

    /** Enable location on the Google Map. */
    @SuppressLint("MissingPermission")
    private fun initLocationOnMap() {
        // Reached after a denied request too, so location is only enabled when granted.
        if (LocationPermission.isGranted(requireContext())) {
            map?.isMyLocationEnabled = true
        }
    }

    /** Handle clicking an event in the list, moving the camera to it. */
    private fun onEventClick(event: Event) {
        val eventLatLng = event.latLng ?: return
        // Events without a location leave the camera where it is.
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(eventLatLng, 10f))
    }

    /** Handle clicking "Open" button on an event item, navigating to the event. */
    private fun onEventOpenClick(event: Event) {
        navController.navigate(
            EventsFilterMapFragmentDirections.eventRegistration(event)
        )
    }

    /** Set the visual state of a map marker, either selected or deselected. */
    private fun setMarkerSelected(marker: Marker, event: Event, isSelected: Boolean) {
        // The icon follows the first listed sport, or UNKNOWN when there are none.
        val sport = event.sports.firstOrNull() ?: Sport.UNKNOWN
        // A marker's look is changed by adding a restyled copy at the same position and removing
        // the original. The copy must get the tag again.
        val existing = map?.addMarker(
            MarkerOptions().apply {
                position(marker.position)
                // Draw a selected marker above unselected ones.
                zIndex(if (isSelected) 20f else 0f)
                icon(SportMarkerIcons.create(requireContext(), sport, isSelected))
                // Anchor at bottom centre so the pin's tip sits on the position.
                anchor(0.5f, 1f)
            }
        )

        existing?.apply {
            tag = event
            if (isSelected) {
                // selectedMarker is only set on selection, so the sheet_closed listener can find
                // it.
                selectedMarker = this to event
            }
        }

        marker.remove()
    }
}
