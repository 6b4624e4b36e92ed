/*
 * Shows favourite events in a swipe-to-refresh list, with an empty-state panel that links to the
 * library. Favourites are fetched on each resume and each pull-to-refresh by
 * RetrieveFavoritesCoroutine in the view model's scope. The fragment then only renders
 * SavedEventsViewModel's LiveData: loading stops the spinner, the count fills a plural label, and
 * the list feeds EventsAdapter and the empty state.
 */
package nu.veldezo.event_core.feature.saved_events

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.savedevents.LoadNextPageLambda
import app.savedevents.OpenEventLambda
import app.savedevents.RetrieveFavoritesCoroutine
import app.savedevents.ToggleFavoriteLambda
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import eventslist.EventsAdapter
import ext.resolveAttributeData
import ext.viewBinding
import kotlinx.coroutines.launch
import nu.veldezo.event_core.databinding.FragmentSavedEventsBinding
import nu.veldezo.event_core.feature.main.MainViewModel

/**
 * Show user's saved events.
 */
@AndroidEntryPoint
class SavedEventsFragment : Hilt_SavedEventsFragment(R.layout.fragment_saved_events) {

    private val binding by viewBinding(FragmentSavedEventsBinding::bind)

    val viewModel by viewModels<SavedEventsViewModel>()
    /**
     * Activity-scoped, so the same MainViewModel instance is shared with other fragments of the
     * host activity.
     */
    val mainViewModelDelegate = activityViewModels<MainViewModel>()
    private val mainViewModel by mainViewModelDelegate
    /**
     * Lazy so findNavController runs on first use, after the fragment is attached, not at
     * construction.
     */
    val navControllerDelegate = lazy { findNavController() }
    private val navController by navControllerDelegate

    /**
     * Assigned in onViewCreated; reading it earlier throws.
     */
    lateinit var eventsAdapter: EventsAdapter

    override fun onResume() {
        super.onResume()

        val model = viewModel
        // Runs in viewModelScope, so the fetch outlives the view and stops only when the view
        // model is cleared.
        model.viewModelScope.launch {
            RetrieveFavoritesCoroutine(model)()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        layoutInflater.inflate(R.layout.saved_events_empty, binding.emptyStateImageContainer, true)
        binding.emptyStateButton.setOnClickListener { navController.navigate(SavedEventsFragmentDirections.toLibrary()) }

        binding.swipeRefresh.apply {
            setColorSchemeColors(context.resolveAttributeData(R.attr.colorPrimary))
            setOnRefreshListener {
                // Ignores a pull while a fetch is loading; the spinner then stays until loading
                // turns false.
                if (viewModel.loading.value == true) return@setOnRefreshListener

                viewModel.viewModelScope.launch {
                    RetrieveFavoritesCoroutine(viewModel)()
                }
            }
        }

        eventsAdapter = EventsAdapter(
            true,
            openEvent = OpenEventLambda(this),
            toggleFavorite = ToggleFavoriteLambda(this),
            // Fetches only when pagination is known and a next page exists.
            loadNextPage = LoadNextPageLambda(this)
        )

        binding.recycler.adapter = eventsAdapter

        mainViewModel.eventEvents.observe(viewLifecycleOwner) {
            eventsAdapter.notifyItemSelected(it)
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            // Only false clears the spinner; true or null leave it as is.
            if (it == false) binding.swipeRefresh.isRefreshing = false
        }

        viewModel.savedEventsCount.observe(viewLifecycleOwner) {
            // The count is passed twice: once to pick the plural form, once as the format
            // argument.
            binding.eventsAmount.text = resources.getQuantityString(
                R.plurals.events_amount,
                it,
                it
            )
        }

        viewModel.savedEvents.observe(viewLifecycleOwner) {
            eventsAdapter.submitList(it)
            binding.emptyState.isVisible = it.isEmpty()
        }
    }
}
