package nu.veldezo.event_core.feature.events_search

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import eventslist.EventsAdapter
import ext.addTextChangedCallback
import ext.viewBinding
import kotlinx.coroutines.launch
import nu.veldezo.event_core.databinding.FragmentSearchEventsBinding
import nu.veldezo.event_core.feature.main.MainViewModel

/**
 * Searches events by name from three typed characters on; an empty query clears the results. A
 * found event opens its page; its star marks it as a favourite.
 */
@AndroidEntryPoint
class SearchEventsFragment : Hilt_SearchEventsFragment(R.layout.fragment_search_events) {

    val binding by viewBinding(FragmentSearchEventsBinding::bind) { recyclerView.adapter = null }
    val viewModel: SearchEventsViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    var adapter: EventsAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = EventsAdapter(
            true,
            { event -> mainViewModel.toggleFavourite(requireContext(), event) },
            { event -> findNavController().navigate(R.id.eventDetailBottomSheetFragment, bundleOf("eventId" to event.id)) },
        )
        binding.recyclerView.adapter = adapter

        binding.searchInput.addTextChangedCallback { query -> onQuery(query) }
        binding.swipeRefresh.setOnRefreshListener { onQuery(binding.searchInput.text.toString()) }

        viewModel.events.observe(viewLifecycleOwner) { events ->
            // More pages are reported only while the pagination has a next link.
            adapter?.submitEvents(events, viewModel.pagination?.links?.next != null)
        }
        viewModel.loading.observe(viewLifecycleOwner) { binding.swipeRefresh.isRefreshing = it }

        // A favourite toggled elsewhere replaces the listed event with the same id.
        mainViewModel.eventEvents.observe(viewLifecycleOwner) { event ->
            val events = viewModel.events.value.orEmpty().toMutableList()
            val index = events.indexOfFirst { it.id == event.id }
            if (index != -1) {
                events[index] = event
                viewModel.events.value = events
            }
        }
    }

    /** An empty query clears the results; from three characters on the latest query searches. */
    private fun onQuery(query: String) {
        if (query.isEmpty()) {
            viewModel.clearSearch()
            binding.swipeRefresh.isRefreshing = false
            return
        }
        // The running search is cancelled first, so only the latest query delivers results.
        viewModel.searchJob?.cancel()
        if (query.length >= 3) {
            viewModel.searchJob = viewModel.viewModelScope.launch { viewModel.search(query) }
        } else {
            binding.swipeRefresh.isRefreshing = false
        }
    }
}
