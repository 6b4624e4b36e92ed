/*
 * Shows a race's ranking participants with a search bar, pull-to-refresh and a scroll-to-top
 * button. Navigation args supply the race and ranking ids in onCreate, before the view exists.
 * onViewCreated wires the widgets, builds the paging adapter and starts an immediate search. From
 * then on the view model's loading and results LiveData drive the spinner and the list.
 * Participant events from the activity-scoped MainViewModel trigger a fresh immediate search.
 */
package nu.veldezo.event_core.feature.ranking

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.addTextChangedCallback
import ext.observeEvent
import ext.viewBinding
import androidx.lifecycle.lifecycleScope
import util.lazyNavController
import navigation.lazyNavigator
import nu.veldezo.event_core.databinding.FragmentSearchRankingsBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import ranking.ParticipantClickHandler
import ranking.ParticipantListAdapter
import ranking.ScrollToTopListener
import ranking.SearchNextPageAction
import ranking.SearchPreviousPageAction
import ranking.SearchQueryListener
import ranking.SearchRaceStateObserver
import ranking.SearchRankingFragmentArgs
import ranking.SearchSettingsNavAction
import theme.AppTheme

@AndroidEntryPoint
class SearchRankingFragment : Hilt_SearchRankingFragment(R.layout.fragment_search_rankings) {

    /**
     * The block clears the recycler's adapter and the rankingAdapter field, so nothing keeps the
     * adapter, which captures the view lifecycle scope.
     */
    val binding by viewBinding(FragmentSearchRankingsBinding::bind) {
        recycler.adapter = null
        rankingAdapter = null
    }

    val viewModel by viewModels<SearchRankingViewModel>()
    val navController by lazyNavController()
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val navigator by lazyNavigator()
    private val navArgs by navArgs<SearchRankingFragmentArgs>()
    var rankingAdapter: ParticipantListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setValue is synchronous on the main thread. The search started in onViewCreated
        // therefore reads this race id instead of falling back to -1.
        viewModel.raceIdLiveData.value = navArgs.raceId
        viewModel.rankingId = navArgs.rankingId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            back.setOnClickListener {
                navigator.navigateBack()
            }

            // Typed text goes to the view model's query, which searches with immediate = false, so
            // each keystroke restarts a 500 ms wait before searching.
            searchBar.addTextChangedCallback(SearchQueryListener(this@SearchRankingFragment))

            // Passing true skips the debounce. Because getResultsForQuery cancels the previous
            // job, a pending typed search is dropped in favour of this one.
            swipeRefresh.setOnRefreshListener {
                viewModel.getResultsForQuery(searchBar.text.toString(), true)
            }

            arrow.imageTintList = AppTheme.color()
            scrollToTopButton.setOnClickListener {
                recycler.smoothScrollToPosition(0)
            }
        }

        // A new adapter is built for each view, since it is tied to viewLifecycleOwner's scope.
        // The handlers receive this fragment.
        rankingAdapter = ParticipantListAdapter(
            viewLifecycleOwner.lifecycleScope,
            ParticipantClickHandler(this@SearchRankingFragment),
            SearchPreviousPageAction(this@SearchRankingFragment),
            SearchNextPageAction(this@SearchRankingFragment),
            SearchSettingsNavAction(this@SearchRankingFragment))

        binding.recycler.setOnScrollChangeListener(ScrollToTopListener(this@SearchRankingFragment, 0))
        binding.recycler.adapter = rankingAdapter

        // This runs on every view creation, so returning to the screen searches again with
        // whatever text the search bar then holds.
        viewModel.getResultsForQuery(binding.searchBar.text.toString(), true)

        // loading is switched on and off by the view model around each search, and it drives the
        // refresh spinner.
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = it
        }

        viewModel.participantsByRace.observe(
            viewLifecycleOwner,
            SearchRaceStateObserver(this)
        )

        viewModel.results.observe(viewLifecycleOwner) {
            // A previous row shows for a search whose results do not start at rank 1; a next row
            // while there is a next page.
            val startRank = viewModel.results.value?.firstOrNull()?.rank ?: 1
            // Suppose the first result has rank 21 and searchQuery is non-null: a previous row is
            // shown. An empty list falls back to startRank 1, so it shows no previous row.
            rankingAdapter?.submitParticipants(it, startRank != 1 && viewModel.searchQuery != null, viewModel.nextPageUrl != null)
        }

        // Any participant event from the activity reloads the current query at once.
        mainViewModel.participantEvents.observeEvent(viewLifecycleOwner) {
            viewModel.getResultsForQuery(binding.searchBar.text.toString(), true)
        }
    }
}
