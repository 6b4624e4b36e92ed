package nu.veldezo.event_core.feature.ranking

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.prefs.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.putValue
import ext.viewBinding
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.databinding.FragmentRankingListBinding
import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragment
import ranking.ActionRankingListToRaceList
import ranking.ActionRankingListToRankingFilterFragment
import ranking.ActionRankingListToSearchRankingFragment
import ranking.ParticipantListAdapter
import ranking.ParticipantSelectedHandler
import ranking.RaceClickTracker
import ranking.RaceHeaderObserver
import ranking.RankingAdapter
import ranking.RankingHighlightObserver
import ranking.RankingNextPageAction
import ranking.RankingRacesLoader
import ranking.RankingRefreshAction
import ranking.RankingSelectedHandler
import ranking.RankingSettingsNavAction
import util.lazyNavController

/**
 * The results of a race: the race's name and state on top, its rankings to pick from, and the
 * paged results of the picked ranking; links to the race list, the filter, search and settings.
 */
@AndroidEntryPoint
class RankingListFragment : Hilt_RankingListFragment(R.layout.fragment_ranking_list) {

    val binding by viewBinding(FragmentRankingListBinding::bind) {
        recyclerView.adapter = null
        results.adapter = null
    }
    val viewModel by viewModels<RankingViewModel>()
    val navController by lazyNavController()

    lateinit var rankingsAdapter: RankingAdapter
    lateinit var resultsAdapter: ParticipantListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rankingsAdapter = RankingAdapter(RankingSelectedHandler(this))
        resultsAdapter = ParticipantListAdapter(
            viewLifecycleOwner.lifecycleScope,
            ParticipantSelectedHandler(this),
            RankingRefreshAction(this),
            RankingNextPageAction(this),
            null
        )
        binding.recyclerView.adapter = rankingsAdapter
        binding.results.adapter = resultsAdapter

        val settingsAction = RankingSettingsNavAction(this)
        binding.settingsButton.setOnClickListener { settingsAction() }
        binding.title.setOnClickListener {
            navController.navigate(ActionRankingListToRaceList(viewModel.selectedRankingIdLive.value ?: -1L))
        }
        binding.searchButton.setOnClickListener {
            val raceId = viewModel.selectedRankingIdLive.value ?: return@setOnClickListener
            val rankingId = viewModel.lastViewedRankingSourceLive.value?.id ?: return@setOnClickListener
            navController.navigate(ActionRankingListToSearchRankingFragment(raceId, rankingId))
        }
        binding.filterButton.setOnClickListener {
            val rankingId = viewModel.lastViewedRankingSourceLive.value?.id ?: return@setOnClickListener
            navController.navigate(ActionRankingListToRankingFilterFragment(rankingId))
        }

        // Pull-to-refresh reloads the rankings of the shown race, or the races without one.
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        viewModel.loading.observe(viewLifecycleOwner) { binding.swipeRefresh.isRefreshing = it }

        // A race picked in the race list is remembered and shown.
        setFragmentResultListener(RaceListBottomSheetFragment.REQUEST_SELECTED_RACE) { _, result ->
            val raceId = result.getLong(RaceListBottomSheetFragment.EXTRA_RACE_ID)
            AppPreferences.defaultPreferences.edit().apply { putValue("last_viewed_ranking_race" to raceId) }.apply()
            viewModel.selectRanking(raceId)
            viewModel.viewModelScope.launch { RaceClickTracker(viewModel, raceId).track() }
        }

        // The race's header and state; a new race reloads its rankings.
        viewModel.selectedRankingSourceLive.observe(viewLifecycleOwner, RaceHeaderObserver(this))

        // The race's rankings; the last one viewed stays picked, else the first, once the adapter
        // holds the list, so that the highlight finds the picked ranking in it.
        viewModel.rankingsListLive.observe(viewLifecycleOwner) { list ->
            val rankings = list.filterIsInstance<Ranking>()
            rankingsAdapter.submitList(rankings) {
                if (rankings.isEmpty()) return@submitList
                val lastViewedId = AppPreferences.defaultPreferences.getLong("last_viewed_ranking", -1L)
                viewModel.saveRankingId((rankings.firstOrNull { it.id == lastViewedId } ?: rankings.first()).id)
            }
        }

        // The picked ranking is highlighted and its results loaded.
        val highlightObserver = RankingHighlightObserver(this)
        viewModel.lastViewedRankingSourceLive.distinctUntilChanged().observe(viewLifecycleOwner) { ranking ->
            highlightObserver.onChanged(ranking?.id)
            if (ranking != null) {
                viewModel.viewModelScope.launch {
                    // A ranking that uses filters is loaded with the filter chosen for it.
                    val filters = if (ranking.usesFilters || ranking.filterable)
                        viewModel.resultsRepository.rankingFilterDao.getById(ranking.id)?.filters
                    else null
                    viewModel.loadResults(ranking.raceId, ranking.id, filters ?: emptyMap())
                }
            }
        }

        // The results, with a row to load the previous or the next page where there is one.
        viewModel.participantRankingsLive.observe(viewLifecycleOwner) { participants ->
            resultsAdapter.submitParticipants(participants, viewModel.startUrl != null, viewModel.nextUrl != null)
        }

        // The user's own participant in the results (the one linked to the profile) is highlighted.
        viewModel.selectedParticipantLiveLive.observe(viewLifecycleOwner) { participant ->
            resultsAdapter.highlightedParticipantId = participant?.id ?: -1
            resultsAdapter.notifyDataSetChanged()
        }

        // The races are loaded, and the last race viewed (or the first) is shown.
        viewModel.viewModelScope.launch { RankingRacesLoader(viewModel).load() }
    }
}
