/*
 * Shows one race's timetable screen, with a read-only route map and a way to share the programme
 * as text. onCreate hands the navigation argument's race id to the view model and starts both
 * loads. onViewCreated wires the views and observers, then waits in a coroutine for the map before
 * it starts observing the race to draw the route. The map reference is shared state: setupMap sets
 * it, drawRoute reads it, and the binding's onDestroy lambda clears it.
 */
package nu.veldezo.event_core.feature.timetable

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View
import androidx.core.app.ShareCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.PolylineOptions
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.dpToPx
import ext.getFragment
import ext.observeOnce
import ext.viewBinding
import feature.applyForFeature
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import nu.veldezo.event_core.databinding.FragmentTimetableBinding
import nu.veldezo.event_core.global.Feature
import theme.AppTheme
import timetable.LiveTrackingCallback
import timetable.RaceObserver
import timetable.RegisterMessageObserver
import timetable.TimetableAdapter
import timetable.TimetableArgs
import timetable.TimetableObserver
import utils.contrast

@AndroidEntryPoint
class TimetableFragment : Hilt_TimetableFragment(R.layout.fragment_timetable) {

    /**
     * The onDestroy lambda sets map to null, so any later drawRoute call finds no map and returns.
     */
    val binding by viewBinding(FragmentTimetableBinding::bind, onDestroy = { this@TimetableFragment.map = null })
    val viewModel: TimetableViewModel by viewModels()
    private val args: TimetableArgs by navArgs()

    /**
     * Null until setupMap has fully configured the map, and again once the binding's onDestroy
     * lambda has run.
     */
    var map: GoogleMap? = null
    lateinit var adapter: TimetableAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The race and timetable LiveData switchMap on raceId, so this assignment is what starts
        // their repository observation.
        viewModel.raceId.value = args.raceId

        viewModel.loadRace(args.raceId)
        viewModel.loadRaceLists(args.raceId)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // CHANGING makes the container animate its own size and its children's positions, for
        // example when the map card appears or disappears.
        binding.content.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        binding.close.setOnClickListener { findNavController().navigateUp() }

        binding.showOnMapButton.applyForFeature(arrayOf(Feature.LIVE_TRACKING), true, LiveTrackingCallback(this))

        binding.loader.indeterminateTintList = AppTheme.color()

        adapter = TimetableAdapter()
        binding.recycler.adapter = adapter

        binding.showOnMapButton.setTextColor(AppTheme.primaryColor.contrast())

        binding.shareButton.setIconTint(AppTheme.primaryColor)
        binding.shareButton.setTextColor(AppTheme.primaryColor)
        binding.shareButton.setOnClickListener { shareTimetable() }

        viewModel.loading.observe(viewLifecycleOwner) { binding.loadingOverlay.isVisible = it }
        viewModel.timetable.observe(viewLifecycleOwner, TimetableObserver(this))

        viewModel.race.observe(viewLifecycleOwner, RaceObserver(this))

        viewModel.raceLists.observeOnce(viewLifecycleOwner, RegisterMessageObserver(this, 0))

        // The route is drawn only after setupMap returns, so its observer never runs while map is
        // still null.
        viewLifecycleOwner.lifecycleScope.launch {
            setupMap()
            // If the view was destroyed while the map was loading, this stops here, so no observer
            // is added for a view lifecycle that has ended.
            ensureActive()
            viewModel.race.observe(viewLifecycleOwner) { race -> drawRoute(race?.path().orEmpty()) }
        }
    }


    private suspend fun setupMap() {
        val mapFragment = binding.map.getFragment<SupportMapFragment>()
        // Wait for the map instance, then for its first load
        val googleMap = suspendCancellableCoroutine<GoogleMap> { continuation ->
            mapFragment.getMapAsync { continuation.resume(it) }
        }
        // Unlike the wait above, this suspension does not react to cancellation; the ensureActive
        // in onViewCreated checks for cancellation once it resumes.
        suspendCoroutine<Unit> { continuation ->
            googleMap.setOnMapLoadedCallback { continuation.resume(Unit) }
        }

        // If the fragment has no context, the style is skipped; inside apply, this is the Context
        // that loads the raw style resource.
        context?.apply {
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style))
        }

        // The route map is a still picture in its card: markers and gestures do nothing.
        googleMap.setOnMarkerClickListener { true }
        googleMap.uiSettings.setAllGesturesEnabled(false)
        googleMap.uiSettings.isMapToolbarEnabled = false

        // Assigned last, so drawRoute never sees a map that is half configured.
        this.map = googleMap
    }

    /** Draws the race's route and fits the camera to it; the map card shows only with a route. */
    private fun drawRoute(points: List<com.google.android.gms.maps.model.LatLng>) {
        // Returns without drawing when the map is not ready yet or has already been dropped.
        val map = map ?: return
        // Removes the previous polyline, so each race update redraws the route from scratch
        // instead of stacking lines.
        map.clear()
        if (points.isNotEmpty()) {
            map.addPolyline(PolylineOptions().addAll(points).color(AppTheme.primaryColor()))
            val bounds = LatLngBounds.builder().apply { points.forEach(::include) }.build()
            // Posted to the map view so the camera move runs after its pending layout, because
            // this padding-only form of newLatLngBounds needs a map that has a size; the 24dp
            // padding keeps the line off the edges.
            binding.map.post { map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 24.dpToPx())) }
        }
        // The overlay goes in both cases; with no points the whole card is hidden instead.
        binding.mapLoadingOverlay.isVisible = false
        binding.mapCard.isVisible = points.isNotEmpty()
    }

    /** Shares the race's name, details and programme as text. */
    private fun shareTimetable() {
        // Nothing is shared until the race has loaded.
        val race = viewModel.race.value ?: return
        // Each item becomes one line, for example a 09:30 start titled Start gives "09:30 Start";
        // a null time or title is left out of its line.
        val programme = viewModel.timetable.value?.items.orEmpty().joinToString("\n") { item ->
            listOfNotNull(item.time?.format(java.time.format.DateTimeFormatter.ofPattern("HH:mm")), item.title).joinToString(" ")
        }
        // Name, details and programme are separated by blank lines; any of them that is null is
        // left out.
        ShareCompat.IntentBuilder(requireContext())
            .setType("text/plain")
            .setSubject(race.name)
            .setText(listOfNotNull(race.name, race.getDetails(), programme).joinToString("\n\n"))
            .startChooser()
    }

}
