/*
 * Shows the events overview under a collapsing header. As the app bar collapses, onOffsetChanged
 * slides two tagged header shapes sideways and allows pull-to-refresh only at full expansion. A
 * refresh is started by the swipe, by a "sheet_closed" fragment result, and by each value of the
 * activity-scoped MainViewModel.eventEvents. Loading state and events flow from
 * EventsOverviewViewModel into the adapter. The shape views, adapter and offset listener are set
 * in onViewCreated and released in the block passed to viewBinding.
 */
package nu.veldezo.event_core.feature.events_overview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import alrovio.EventsFilterContract
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import eventsoverview.EventClickCallback
import eventsoverview.EventsOverviewAdapter
import eventsoverview.FavouriteCallback
import eventsoverview.HeaderLayoutListener
import eventsoverview.SportSelectedCallback
import ext.onLaidOut
import ext.viewBinding
import navigation.lazyNavigator
import navigation.Navigator
import nu.veldezo.event_core.databinding.FragmentEventsOverviewBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import ext.resolveAttributeData
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EventsOverviewFragment :
    Hilt_EventsOverviewFragment(R.layout.fragment_events_overview),
    AppBarLayout.OnOffsetChangedListener {

    /**
     * Example: with totalScrollRange 300 and verticalOffset -150, fraction is 0.5, so the left
     * shape moves left by half its width. fractionShapeRight is 0.1, so the right shape moves
     * right by a tenth of its width. It starts moving only past 40% collapse and reaches 60% of
     * its width when fully collapsed.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset is 0 when the bar is fully expanded and negative while collapsed, so a
        // refresh can only start from the expanded state.
        binding.swipeRefresh.isEnabled = verticalOffset >= 0

        val offset = abs(verticalOffset).toFloat()
        val fraction = offset / appBarLayout.totalScrollRange
        val fractionShapeRight = max(fraction - 0.4f, 0.0f)

        // The shapes are null when no view carries the tag or after teardown; a missing width
        // counts as 0.
        shapeLeftView?.translationX = -1f * (shapeLeftView?.measuredWidth ?: 0) * fraction

        shapeRightView?.translationX = (shapeRightView?.measuredWidth ?: 0) * fractionShapeRight
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is called in onCreate, so it runs once per fragment instance rather than once per
        // view.
        viewModel.eventHelper.navigate()

        // Listen to sheet close event and reload events
        setFragmentResultListener("sheet_closed") { _, _ ->
            viewModel.refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // findViewWithTag returns null when no descendant has the tag, which is why these
            // fields are nullable.
            shapeLeftView = header.findViewWithTag("shapeLeft")
            shapeRightView = header.findViewWithTag("shapeRight")

            swipeRefresh.setColorSchemeColors(swipeRefresh.context.resolveAttributeData(R.attr.colorPrimary))
            swipeRefresh.setOnRefreshListener { viewModel.refresh() }

            // Listen to scroll changes so we can move the header shapes
            appBarLayout.addOnOffsetChangedListener(this@EventsOverviewFragment)

            // Search
            searchBarInput.setOnClickListener { searchBarInput.requestFocus() }

            // onStart is called before configBridge.sports is read for the adapter below.
            configBridge.onStart()
            // The adapter is also kept in a field, so the events observer can reach it and the
            // teardown block can clear it.
            recycler.adapter = EventsOverviewAdapter(
                allowFavourites = true,
                sports = configBridge.sports,
                onSportSelected = SportSelectedCallback(this@EventsOverviewFragment),
                onEventClicked = EventClickCallback(this@EventsOverviewFragment),
                onFavouriteChanged = FavouriteCallback(this@EventsOverviewFragment)
            ).also { adapter = it }

            header.onLaidOut(HeaderLayoutListener(this@EventsOverviewFragment))

            // Every value from eventEvents stops the spinner; the refresh started by the collector
            // below can raise it again through isLoading.
            mainViewModel.eventEvents.observe(viewLifecycleOwner) {
                swipeRefresh.isRefreshing = false
            }

            // A favourite added or removed (its event comes back) reloads the events, so each star
            // shows the saved state; read as a flow, as the activity's observer takes the event.
            viewLifecycleOwner.lifecycleScope.launch {
                // asFlow also emits the current value when collecting starts, so a refresh runs on
                // view creation if eventEvents already holds a value. Collecting stops when the
                // view lifecycle scope is cancelled.
                mainViewModel.eventEvents.asFlow().collect { viewModel.refresh() }
            }

            viewModel.isLoading.observe(viewLifecycleOwner) {
                swipeRefresh.isRefreshing = it
            }

            // The !! relies on the adapter being assigned above, before this observer can fire.
            viewModel.events.observe(viewLifecycleOwner) { events ->
                adapter!!.submitItems(events)
            }
        }
    }

    /**
     * Removing the offset listener here keeps onOffsetChanged from touching views after they are
     * released.
     */
    val binding by viewBinding(FragmentEventsOverviewBinding::bind) {
        appBarLayout.removeOnOffsetChangedListener(this@EventsOverviewFragment)
        shapeLeftView = null
        shapeRightView = null

        recycler.adapter = null
        adapter = null
    }
    val viewModel by viewModels<EventsOverviewViewModel>()
    val mainViewModel by activityViewModels<MainViewModel>()

    val navigator by lazyNavigator()

    @Inject
    lateinit var configBridge: EventsFilterContract

    /**
     * This is nullable so the adapter can be dropped together with the view.
     */
    private var adapter: EventsOverviewAdapter? = null

    private var shapeLeftView: View? = null
    private var shapeRightView: View? = null

}
