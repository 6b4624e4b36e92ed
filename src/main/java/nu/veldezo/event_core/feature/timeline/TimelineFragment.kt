/*
 * Shows one event's timeline screen: a strip of followed participants, a header list and a paged
 * list of updates, all fed by LiveData from TimelineViewModel. onCreate registers a listener that
 * drops a removed selfie from the current timeline, and it applies the event's theme synchronously
 * while the theme is still the default. onResume starts a fixed chain of loads, and onViewCreated
 * builds three adapters, wires navigation clicks and observes the view model's signals. The block
 * given to the binding delegate undoes that wiring. Preferences record which events were visited,
 * and the app-bar offset decides whether swipe-to-refresh is allowed.
 */
package nu.veldezo.event_core.feature.timeline

import android.os.Bundle
import android.view.View
import alrovio.EventsFilterContract
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.notifications.UnreadCounter
import app.prefs.AppPreferences
import app.timeline.TimelineHeaderAdapter
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.databinding.FragmentTimelineBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import ext.putValue
import ext.setTrue
import ext.viewBinding
import feature.applyForFeature
import nu.veldezo.event_core.global.Feature
import theme.AppTheme

@AndroidEntryPoint
class TimelineFragment : Hilt_TimelineFragment(R.layout.fragment_timeline),
    AppBarLayout.OnOffsetChangedListener {
    /**
     * The trailing block undoes what onViewCreated sets up: it removes the offset listener and the
     * refresh listener and detaches all three recycler adapters.
     */
    val binding by viewBinding(FragmentTimelineBinding::bind) {
        appBarLayout.removeOnOffsetChangedListener(this@TimelineFragment)
        swipeRefreshLayout.setOnRefreshListener(null)
        followingRecycler.adapter = null
        recycler.adapter = null
        headerRecycler.adapter = null
    }

    lateinit var eventAdapter: EventAdapter
    lateinit var headerAdapter: TimelineHeaderAdapter
    lateinit var timelineAdapter: TimelineAdapter

    @Inject
    lateinit var configBridge: EventsFilterContract

    /**
     * Scoped to this fragment; mainViewModel below is shared with the hosting activity and its
     * other screens.
     */
    private val timelineViewModel by viewModels<TimelineViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val navController by lazy { findNavController() }
    private val navArgs by navArgs<TimelineFragmentArgs>()


    /**
     * The active event ID
     */
    private val eventId by lazy {
        // -1L in the nav argument means none was passed, so the stored "selected_event_id" is
        // used. It is also -1L when nothing is stored, so eventId itself can end up as -1L. Being
        // lazy, it is resolved once, on first access.
        if (navArgs.eventId != -1L) {
            navArgs.eventId
        } else {
            // Otherwise use the last selected event
            AppPreferences.defaultPreferences.getLong("selected_event_id", -1L)
                .takeIf { it != -1L }
                ?: -1L
        }
    }

    private val tabIds = listOf(
        R.id.timeline,
        R.id.explore,
        R.id.ranking_list,
        R.id.rankingFilterFragment,
        R.id.searchRankingFragment,
        R.id.profile
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Nothing happens if the extra is missing (-1L) or the timeline has not loaded yet. Only
        // the first matching Selfie is removed. For example, updates [A, Selfie 7, B] with id 7
        // become [A, B]. Assigning the copied value to timelineView makes the observer in
        // onViewCreated resubmit the list.
        setFragmentResultListener("selfie_removed") { _, bundle ->
            val selfieId = bundle.getLong("extra_selfie_id", -1L)

            if (selfieId != -1L) {
                val timelineData = timelineViewModel.timelineView.value ?: return@setFragmentResultListener

                val updatedList = timelineData.updates.toMutableList()
                // Find the selfie in the list, and remove it
                val selfieIndex = updatedList.indexOfFirst { it is ListUpdate.Selfie && it.id == selfieId }
                if (selfieIndex != -1) {
                    updatedList.removeAt(selfieIndex)
                    timelineViewModel.timelineView.value = timelineData.copy(updates = updatedList)
                }
            }
        }

        // runBlocking makes onCreate wait for loadEvent, so the event theme is in place before
        // onViewCreated reads AppTheme.color(). If loadEvent returns null, the default theme
        // stays.
        if (AppTheme.isDefault(eventId)) {
            // Load the active event and apply its theme
            runBlocking {
                val event = timelineViewModel.syncRepository.loadEvent(eventId) ?: return@runBlocking

                AppTheme.applyEvent(event)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val viewModel = timelineViewModel
        // The calls run in this order inside one coroutine, starting again on every resume.
        // Because the coroutine runs in viewModelScope, pausing the fragment does not cancel it.
        viewModel.viewModelScope.launch {
            viewModel.loadEvents()
            viewModel.syncServerTime()
            viewModel.loadTimeline()
            viewModel.loadUnreadNotifications()
            viewModel.pollLiveTracking()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        timelineViewModel.eventConfigBridge.onStart()

        // This adapter backs followingRecycler. eventActive reports a live-tracking click to the
        // view model.
        eventAdapter = EventAdapter(
            storeProvider = viewLifecycleOwner,
            eventActive = {
                timelineViewModel.trackLiveTrackingClick()
            },
            onEventClicked = { navController.navigate(it.toDirections()) },
            onAddClicked = { navController.navigate(R.id.action_multipleEvents_to_addEvent) }
        )

        // Clicking any header item opens the event screen for the resolved eventId.
        headerAdapter = TimelineHeaderAdapter(
            lifecycleOwner = viewLifecycleOwner.lifecycleScope,
            onItemClick = { navController.navigate(TimelineFragmentDirections.actionGlobalEvent(eventId)) })

        timelineAdapter = TimelineAdapter(
            onItemClick = { selfie ->
                navController.navigate(TimelineFragmentDirections.actionTimelineToSelfie(selfie))
            },
            onPersonalPhotoClick = {
                navController.navigate(R.id.profile)
            },
            onPersonalBrowserClick = {
                navController.navigate(
                    TimelineFragmentDirections.actionTimelineToSelfieFragment(takeSelfie = true)
                )
            },
            onDefaultClickWithLimitless = { selfie ->
                navController.navigate(TimelineFragmentDirections.actionTimelineToSelfie(selfie))
            }
        )

        // Layout changes inside content animate only content itself, not its parents.
        binding.content.layoutTransition.setAnimateParentHierarchy(false)

        binding.switchEvent.setOnClickListener {
            navController.navigateUp()
        }

        // The favorites click listener is attached inside the applyForFeature block for
        // LIVE_TRACKING.
        binding.favorites.applyForFeature(arrayOf(Feature.LIVE_TRACKING), true) {
            setOnClickListener { navController.navigate(TimelineFragmentDirections.actionTimelineToFavorites()) }
        }

        binding.notificationContainer.layoutTransition.setAnimateParentHierarchy(false)

        binding.notifications.setOnClickListener {
            navController.navigate(TimelineFragmentDirections.actionTimelineToNotifications())
        }

        // These tints take the theme applied in onCreate.
        binding.unreadIndicator.imageTintList = AppTheme.color()
        binding.arrow.imageTintList = AppTheme.color()

        binding.scrollToTopButton.setOnClickListener {
            binding.recycler.smoothScrollToPosition(0)
        }

        // Pull-to-refresh reloads only the timeline. The spinner is turned off by the
        // loadingSignalView observer below, not here.
        binding.swipeRefreshLayout.setOnRefreshListener {
            timelineViewModel.viewModelScope.launch { timelineViewModel.loadTimeline() }
        }

        binding.appBarLayout.apply {
            addOnOffsetChangedListener(this@TimelineFragment)
            clipToOutline = true
            outlineProvider = TimelineOutlineProvider()
        }

        binding.followingRecycler.applyForFeature(arrayOf(Feature.LIVE_TRACKING), true) {
            binding.followingRecycler.adapter = eventAdapter
        }

        binding.headerRecycler.adapter = headerAdapter

        binding.recycler.run {
            // On every scroll, the button shows once the offset is past 0. When the list cannot
            // scroll further down (canScrollVertically(1) is false), the next page is requested in
            // the view's lifecycle scope.
            setOnScrollChangeListener { _, _, _, _, _ ->
                binding.scrollToTopButton.isVisible = computeVerticalScrollOffset() > 0
                if (!canScrollVertically(1)) viewLifecycleOwner.lifecycleScope.launch { timelineViewModel.loadNextPage() }
            }

            adapter = timelineAdapter
        }

        UnreadCounter.hasUnread.observe(viewLifecycleOwner) { hasUnread ->
            binding.unreadIndicator.isVisible = hasUnread
        }

        mainViewModel.setNotificationSettings(NotificationManagerCompat.from(requireContext()))

        // Reselecting the tab scrolls back to the top, the same as the scroll-to-top button.
        mainViewModel.tabReselected.observe(viewLifecycleOwner) {
            binding.recycler.smoothScrollToPosition(0)
        }

        // eventAddedSignal is set at the end of onViewCreated on a first visit, which lands here.
        timelineViewModel.eventAddedSignalView.observe(viewLifecycleOwner) {
            binding.recycler.scrollToPosition(0)
        }

        // Also triggered by the feature-discovery check below.
        timelineViewModel.refreshSignalView.observe(viewLifecycleOwner) {
            binding.appBarLayout.setExpanded(true)
        }

        timelineViewModel.event.observe(viewLifecycleOwner) { event ->
            AppTheme.applyEvent(event)
        }

        timelineViewModel.loadingSignalView.observe(viewLifecycleOwner) { loading ->
            binding.swipeRefreshLayout.isRefreshing = loading
        }

        timelineViewModel.headerItems.observe(viewLifecycleOwner) { items ->
            headerAdapter.submitList(items)
        }

        // Updates list for the main recycler. The selfie-removal listener in onCreate changes the
        // list by writing to this same LiveData.
        timelineViewModel.timelineView.observe(viewLifecycleOwner) { timeline ->
            timelineAdapter.submitList(timeline.updates)
        }

        // The following strip shows the stored participants that the user follows.
        timelineViewModel.timelineWithProfile.observe(viewLifecycleOwner) { timelineWithProfile ->
            eventAdapter.submitList(timelineWithProfile.list.filter { it.isFollowed })
        }

        // All three must hold: multi-event mode, the discovery flag not yet stored, and this event
        // already in the visited list. The visit record is added only after this check, so a first
        // visit never qualifies. Storing the flag keeps this from firing again.
        if (timelineViewModel.isMultiEvent() && AppPreferences.defaultPreferences.getBoolean(
                "feature_discovery_shown",
                false
            ).not()
            && AppPreferences.getWelcomeShown().contains(eventId)
        ) {
            // Expands the app bar through the refreshSignalView observer.
            timelineViewModel.refreshSignalView.setTrue()

            AppPreferences.defaultPreferences.edit {
                putValue("feature_discovery_shown" to true)
            }
        }

        // Remember this event as visited
        val visitedEventIds = AppPreferences.getWelcomeShown().toMutableList()
        // A first visit appends the id and sets eventAddedSignal. For example, stored [3, 5] with
        // eventId 8 becomes [3, 5, 8], and the list scrolls to position 0.
        if (!visitedEventIds.contains(eventId)) {
            visitedEventIds.add(eventId)
            AppPreferences.setWelcomeShown(visitedEventIds)
            timelineViewModel.eventAddedSignal.value = true
        }
    }

    /**
     * verticalOffset is 0 when the app bar is fully expanded and negative as it collapses. For
     * example, -40 disables refresh, so a downward pull expands the bar instead of refreshing.
     */
    override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
        binding.swipeRefreshLayout.isEnabled = verticalOffset >= 0
    }
}
