/*
 * Runs the events list screen. onViewCreated starts the view model's event helper, wires
 * pull-to-refresh to viewModel.refresh, and builds an EventsAdapter whose trailing callback asks
 * the view model for the next page. The loading flag and the events list are observed with
 * viewLifecycleOwner, so the spinner and adapter follow the view model only while the view exists.
 */
package nu.veldezo.event_core.feature.events_list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import eventslist.EventClickListener
import eventslist.EventsAdapter
import eventslist.FavouriteClickListener
import ext.viewBinding
import navigation.lazyNavigator
import nu.veldezo.event_core.databinding.FragmentEventsListBinding
import ext.resolveAttributeData

@AndroidEntryPoint
class EventsListFragment : Hilt_EventsListFragment(R.layout.fragment_events_list) {

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs on every view creation, not once per fragment, so rebuilding the view starts
        // the helper again.
        viewModel.eventHelper.start()

        with(binding) {
            swipeRefresh.setColorSchemeColors(swipeRefresh.context.resolveAttributeData(R.attr.colorPrimary))
            swipeRefresh.setOnRefreshListener { viewModel.refresh() }

            // eventsAdapter is lateinit, so it must be assigned here before the events observer
            // below submits its first list.
            eventsAdapter = EventsAdapter(
                false,
                FavouriteClickListener(this@EventsListFragment),
                EventClickListener(this@EventsListFragment),
                { viewModel.loadNextPage() }
            )
            recycler.adapter = eventsAdapter

            viewModel.isLoading.observe(viewLifecycleOwner) { swipeRefresh.isRefreshing = it }

            viewModel.events.observe(viewLifecycleOwner) { events ->
                eventsAdapter.submitList(events)
            }
        }
    }

    val binding by viewBinding(FragmentEventsListBinding::bind)
    val viewModel by viewModels<EventsListViewModel>()

    val navigator by lazyNavigator()

    lateinit var eventsAdapter: EventsAdapter
}
