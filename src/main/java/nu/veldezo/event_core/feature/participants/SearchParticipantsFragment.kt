/*
 * Shows the text-search participant screen, fed by SearchParticipantsViewModel. The search bar
 * reports text changes to SearchTextWatcher, which is built with this fragment, and
 * pull-to-refresh reassigns the current query. Results arrive through publicParticipants and go to
 * the adapter. Observers are bound to viewLifecycleOwner, and participant events from the
 * activity-scoped MainViewModel redraw the rows.
 */
package nu.veldezo.event_core.feature.participants

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.addTextChangedCallback
import ext.observeEvent
import ext.viewBinding
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.FragmentSearchParticipantsBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import participants.ParticipantsAdapter
import participants.SearchLoadNextPageHandler
import participants.SearchParticipantClickHandler
import participants.SearchSettingsClickHandler
import participants.SearchTextWatcher
import theme.AppTheme
import util.lazyNavController
import util.viewLifecycle

@AndroidEntryPoint
class SearchParticipantsFragment :
    Hilt_SearchParticipantsFragment(R.layout.fragment_search_participants) {

    /**
     * Clears the scroll listener and adapter, which capture binding and this fragment's handlers;
     * onViewCreated attaches new ones for each view.
     */
    val binding by viewBinding(FragmentSearchParticipantsBinding::bind) {
        recycler.setOnScrollChangeListener(null)
        recycler.adapter = null
    }
    val viewModel by viewModels<SearchParticipantsViewModel>()
    val mainViewModel by activityViewModels<MainViewModel>()
    val navController by lazyNavController()

    /**
     * Created in onViewCreated, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ParticipantsAdapter

    override fun onViewCreated(view: View, inState: Bundle?) {
        adapter = ParticipantsAdapter(
            viewLifecycle(),
            isShown = true,
            participantClickHandler = SearchParticipantClickHandler(this),
            settingsClickHandler = SearchSettingsClickHandler(this),
            loadNextPageHandler = SearchLoadNextPageHandler(this),
        )

        binding.back.setOnClickListener {
            navController.navigateUp()
        }

        binding.arrow.imageTintList = AppTheme.color()
        binding.scrollToTopButton.setOnClickListener {
            binding.recycler.smoothScrollToPosition(0)
        }

        binding.searchBar.addTextChangedCallback(SearchTextWatcher(this))

        binding.swipeRefresh.setOnRefreshListener {
            // Assigning the query its own value searches it again. This is the only action a
            // pull-to-refresh performs.
            viewModel.query.value = viewModel.query.value.orEmpty()
        }

        // The scroll-to-top button shows only while the list can still scroll up.
        binding.recycler.setOnScrollChangeListener { _, _, _, _, _ ->
            binding.scrollToTopButton.isVisible = binding.recycler.canScrollVertically(-1)
        }
        binding.recycler.setAdapter(adapter)

        // Viewmodel
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.swipeRefresh.isRefreshing = loading
        }
        // Each emission hands the adapter the whole current list.
        viewModel.publicParticipants.observe(viewLifecycleOwner) { items: List<Participant> ->
            adapter.setItems(items)
        }

        // The event does not say which participant changed, so every row is rebound.
        mainViewModel.participantEvents.observeEvent(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
    }
}
