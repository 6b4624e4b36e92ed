package nu.veldezo.event_core.feature.timetable

import android.animation.LayoutTransition
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.click.FragmentObserver
import app.observers.ClickHandler
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.RuntimeRemoteException
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.observeOnce
import ext.viewBinding
import features.bind
import handlers.ViewClickHandler
import holders.EventHolders
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import maplisteners.MapListeners
import nu.veldezo.event_core.databinding.FragmentTimetableBinding
import nu.veldezo.event_core.global.Feature
import theme.AppTheme
import timetable.LiveTrackingCallback
import timetable.RaceObserver
import timetable.RegisterMessageObserver
import timetable.TimetableAdapter
import timetable.TimetableArgs
import timetable.TimetableObserver
import updates.RaceUpdatesObserver
import utils.checkScope
import utils.contrast

@AndroidEntryPoint
class TimetableFragment : Hilt_TimetableFragment(R.layout.fragment_timetable) {

    /**
     * When the binding is torn down the map reference is cleared with it. setupMap assigns it
     * again for each new view.
     */
    private val binding by viewBinding(FragmentTimetableBinding::bind, destroy = { map = null })
    private val viewModel: TimetableViewModel by viewModels()
    private val eventHolder = EventHolders.of(this)
    private val args: TimetableArgs by navArgs()

    var map: l4.a_2? = null
    lateinit var adapter: TimetableAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // race and timetable switchMap on raceId, so it is set here, before any view observes
        // them.
        viewModel.raceId.value = args.raceId

        // The fetches start in onCreate, not onViewCreated, so a recreated view doesn't fetch
        // again.
        viewModel.loadRace(args.raceId)
        viewModel.loadRaceLists(args.raceId)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.content.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        binding.close.setOnClickListener(ViewClickHandler(this, 21))

        binding.showOnMapButton.bind(arrayOf(Feature.LIVE_TRACKING), true, LiveTrackingCallback(this))

        binding.loader.indeterminateTintList = AppTheme.primaryColorStateList

        adapter = TimetableAdapter()
        binding.recycler.adapter = adapter

        binding.showOnMapButton.setTextColor(AppTheme.primaryColor.contrast())

        binding.shareButton.setIconTint(AppTheme.primaryColor)
        binding.shareButton.setTextColor(AppTheme.primaryColor)
        binding.shareButton.setOnClickListener(ClickHandler(this, 20))

        viewModel.loading.observe(viewLifecycleOwner, FragmentObserver(this, 29))
        viewModel.timetable.observe(viewLifecycleOwner, TimetableObserver(this))

        viewModel.race.observe(viewLifecycleOwner, RaceObserver(this))

        viewModel.raceLists.observeOnce(viewLifecycleOwner, RegisterMessageObserver(this, 0))

        // raceUpdates is observed only after setupMap returns, so its observer never runs while
        // map is still null.
        EventHolders.scope(this).launch {
            setupMap()
            checkScope()
            viewModel.raceUpdates.observe(viewLifecycleOwner, RaceUpdatesObserver(this@TimetableFragment, 5))
        }
    }


    private suspend fun setupMap() {
        val mapFragment = binding.map.getFragment<SupportMapFragment>()
        // Wait for the map instance, then for its first load
        val googleMap = suspendCancellableCoroutine<l4.a_2> { continuation ->
            mapFragment.u0 { continuation.resume(it) }
        }
        // This wait, unlike the first, can't be cancelled. It resumes only when the callback
        // fires.
        suspendCoroutine<Unit> { continuation ->
            googleMap.k { continuation.resume(Unit) }
        }

        // The context is null if the fragment detached while suspended. Only the styling is
        // skipped then; the rest still runs.
        context?.apply {
            googleMap.g(n4.f_2.e(this, R.raw.map_style))
        }

        googleMap.l(MapListeners.INSTANCE)
        // A RemoteException is rethrown as the unchecked RuntimeRemoteException, so a failed call
        // ends the coroutine with a runtime exception.
        try {
            googleMap.a.y0(l4.l_2())
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            (googleMap.e().b as m4.e_2).x0()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            (googleMap.e().b as m4.e_2).V()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        googleMap.e().n()

        // The map is assigned last, so it is non-null only once fully configured.
        this.map = googleMap
    }

}
