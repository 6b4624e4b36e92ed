/*
 * Builds the race-filtered participant screen from FindParticipantsViewModel and the
 * activity-scoped MainViewModel. onViewCreated creates both adapters with handler objects that
 * receive this fragment, then wires clicks and pull-to-refresh. Its observers are bound to
 * viewLifecycleOwner, so updates stop with the view. Pull-to-refresh writes searchTrigger, which
 * the view model debounces into a first-page search that replaces the list. Profile changes update
 * favorites and reload the races.
 */
package nu.veldezo.event_core.feature.participants

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.observeEvent
import ext.viewBinding
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.FragmentFindParticipantsBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import participants.LoadNextPageHandler
import participants.ParticipantClickHandler
import participants.ParticipantsAdapter
import participants.RaceAdapter
import participants.RaceSelectedHandler
import participants.loadRacesCoroutine
import participants.SettingsClickHandler
import theme.AppTheme
import util.lazyNavController
import util.viewLifecycle

@AndroidEntryPoint
class FindParticipantsFragment :
    Hilt_FindParticipantsFragment(R.layout.fragment_find_participants) {

    /**
     * The lambda clears the scroll listener and both recycler adapters. The listener captures
     * binding and the adapters hold handlers built from this fragment; onViewCreated attaches new
     * ones for each view.
     */
    val binding by viewBinding(FragmentFindParticipantsBinding::bind) {
        recycler.setOnScrollChangeListener(null)
        recycler.adapter = null
        raceRecycler.adapter = null
    }
    val viewModel by viewModels<FindParticipantsViewModel>()
    val mainViewModel by activityViewModels<MainViewModel>()
    val navController by lazyNavController()

    /**
     * Both are created in onViewCreated, so reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var raceAdapter: RaceAdapter
    lateinit var participantsAdapter: ParticipantsAdapter

    override fun onViewCreated(view: View, inState: Bundle?) {
        viewModel.preferences.navigate()

        raceAdapter = RaceAdapter(RaceSelectedHandler(this))
        participantsAdapter = ParticipantsAdapter(
            viewLifecycle(),
            isShown = true,
            participantClickHandler = ParticipantClickHandler(this),
            settingsClickHandler = SettingsClickHandler(this),
            loadNextPageHandler = LoadNextPageHandler(this)
        )

        binding.back.setOnClickListener {
            navController.navigateUp()
        }

        // layoutTransition is read without a null check, so the app bar layout must have a
        // LayoutTransition set or this line throws.
        binding.appBarLayout.layoutTransition
            .setAnimateParentHierarchy(false)

        with(binding.search) {
            imageTintList = AppTheme.color()
            setOnClickListener {
                navController.navigate(
                    FindParticipantsFragmentDirections
                        .actionSearch()
                )
            }
        }

        binding.arrow.imageTintList = AppTheme.color()
        binding.scrollToTopButton.setOnClickListener {
            binding.recycler.smoothScrollToPosition(0)
        }

        binding.swipeRefresh.setOnRefreshListener {
            // Each pull writes a fresh timestamp. After the view model's 200 ms debounce,
            // debouncedSearch resets pagination and fetches the first page, which replaces the
            // list.
            viewModel.searchTrigger.value = System.currentTimeMillis()
        }

        // Race list
        with(binding.raceRecycler) {
            setAdapter(raceAdapter)
        }

        // Participant list
        with(binding.recycler) {
            // The button shows only while the list can still scroll up, that is, while the first
            // row is off the top.
            setOnScrollChangeListener { _, _, _, _, _ ->
                binding.scrollToTopButton.isVisible = canScrollVertically(-1)
            }
            setAdapter(participantsAdapter)
        }

        // Viewmodel
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.swipeRefresh.isRefreshing = loading
        }
        viewModel.debouncedSearch.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = true
        }

        // The callback reapplies the selected id once the new races are set. A null selection
        // falls back to -1, the all-participants tab.
        viewModel.races.observe(viewLifecycleOwner) { races ->
            raceAdapter.setItems(races) { raceAdapter.select(viewModel.selectedRaceId.value ?: -1L) }
        }
        viewModel.selectedRaceId.observe(viewLifecycleOwner) { id -> raceAdapter.select(id) }

        viewModel.participants.observe(viewLifecycleOwner) { items: List<Participant> ->
            participantsAdapter.setItems(items)
        }

        // A null profile yields an empty favorites set. The race load runs in viewModelScope, so
        // it keeps going if this view is destroyed mid-load.
        mainViewModel.profile.observe(viewLifecycleOwner) { profile ->
            participantsAdapter.profileFavoriteIds = profile?.favoriteParticipantIds.orEmpty()
            // Any profile emission reloads the races.
            viewModel.viewModelScope.launch { loadRacesCoroutine(viewModel) }
        }

        // The event does not say which participant changed, so every row is rebound.
        mainViewModel.participantEvents.observeEvent(viewLifecycleOwner) {
            participantsAdapter.notifyDataSetChanged()
        }
    }
}
