/*
 * Shows the participants the user follows and connects the screen's controls to refresh,
 * navigation and unfollowing. On view creation it builds the adapter, configures the header and
 * empty-state buttons from EventSettings, attaches swipe handling and starts a getFollowing load.
 * It then observes the view model's loading, participants and empty-state LiveData to drive the
 * refresh spinner, the list and the empty view. Opening a participant and unfollowing go through
 * the activity-scoped MainViewModel. The add and scan buttons log an analytics event before
 * navigating.
 */
package nu.veldezo.event_core.feature.following

import analytics.AnalyticsParams as AnalyticsData
import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import common.SwipeToDismissCallback
import common.navigateSafely
import config.EventSettings
import dagger.hilt.android.AndroidEntryPoint
import following.ui.getFollowing
import events.tracx.rekordlopet.R
import ext.viewBinding
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.FragmentFollowingBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import participants.ParticipantAdapter
import util.lazyNavController
import util.viewLifecycle

/**
 * Overview of all following participants
 */
@AndroidEntryPoint
class FollowingFragment : Hilt_FollowingFragment(R.layout.fragment_following), SwipeToDismissCallback.Listener {

    val binding by viewBinding(FragmentFollowingBinding::bind) { recycler.adapter = null }
    val viewModel by viewModels<FollowingViewModel>()
    /**
     * Scoped to the activity, so this is the same MainViewModel instance that other fragments of
     * that activity receive, not one owned by this screen.
     */
    val mainViewModel by activityViewModels<MainViewModel>()
    val navController by lazyNavController()

    /**
     * Assigned in onViewCreated and read in onSwiped, so swipes can only be handled after the view
     * has been created.
     */
    lateinit var participantsAdapter: ParticipantAdapter

    /**
     * Helper for implementing swipe to dismiss
     */
    lateinit var itemTouchHelper: SwipeToDismissCallback

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Track screen
        viewModel.followStore.trackScreen()

        // isSwipeable is the inverse of showActionButtons: false when the header buttons are
        // shown, true when they are hidden.
        participantsAdapter = ParticipantAdapter(
            lifecycleOwner = viewLifecycle(),
            isSwipeable = !EventSettings.showActionButtons(),
            listener = { participant: Participant -> mainViewModel.openParticipant(participant) }
        )

        // Close the page
        binding.close.setOnClickListener { navController.navigateUp() }

        // Show and configure scan qr button depending on the event settings
        binding.scanQrButton.apply {
            imageTintList = EventSettings.actionButtonTint
            visibility = if (EventSettings.showActionButtons()) View.VISIBLE else View.GONE
            setOnClickListener { openScanQr() }
        }

        // Show and configure add button depending on the event settings
        binding.addButton.apply {
            imageTintList = EventSettings.actionButtonTint
            visibility = if (EventSettings.showActionButtons()) View.VISIBLE else View.GONE
            setOnClickListener { openFindParticipants() }
        }

        // Refresh participants
        binding.swipeRefresh.setOnRefreshListener {
            // Launched in viewModelScope rather than a view scope, so a refresh keeps running if
            // the view is destroyed mid-request.
            viewModel.viewModelScope.launch { getFollowing(viewModel) }
        }

        // Setup swipe to dismiss
        itemTouchHelper = SwipeToDismissCallback(this)
        // The callback was created with this fragment as its listener, so swipes on the recycler
        // arrive in onSwiped below.
        ItemTouchHelper(itemTouchHelper).attachToRecyclerView(binding.recycler)

        // Setup list
        binding.recycler.apply {
            adapter = participantsAdapter
        }

        // Configure buttons in empty state
        binding.emptyStateView.apply {
            // Open find participants
            findParticipantsButton.setOnClickListener { openFindParticipants() }

            // Configure scan qr button
            scanQrButton.apply {
                setIconTint(EventSettings.buttonTint())
                setTextColor(EventSettings.buttonTint())
                setOnClickListener { openScanQr() }
            }
        }

        // Refresh participants with updated data
        viewModel.viewModelScope.launch { getFollowing(viewModel) }

        // Observed with viewLifecycleOwner so updates stop with the view and never reach a
        // destroyed binding.
        viewModel.loading.observe(viewLifecycleOwner) { binding.swipeRefresh.isRefreshing = it }
        viewModel.participants.observe(viewLifecycleOwner) { participantsAdapter.submitList(it) }
        viewModel.showEmptyState.observe(viewLifecycleOwner) {
            binding.emptyStateView.root.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    /**
     * Unfollow a participant when it is swiped away
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        // Only left swipes unfollow; any other direction returns without doing anything.
        if (direction != ItemTouchHelper.LEFT) return

        // If the value s returns for this position is not a Participant, the swipe is ignored.
        val participant = participantsAdapter.s(position) as? Participant ?: return
        // Unfollowing needs confirmation; the call to g is only passed as a callback, so whether
        // and when it runs depends on confirmUnfollow.
        mainViewModel.confirmUnfollow(requireContext(), participant) {
            participantsAdapter.g(position)
        }
    }

    /**
     * Open find participants page
     */
    fun openFindParticipants() {
        viewModel.followStore.tracker.track(AnalyticsEvent("following_click_add", AnalyticsData.Basic()))
        navigateSafely(R.id.action_favoritesFragment_to_findParticipantsFragment, navController)
    }

    /**
     * Open the qr scanner
     */
    fun openScanQr() {
        viewModel.followStore.tracker.track(AnalyticsEvent("following_click_scan_qr", AnalyticsData.Basic()))
        navigateSafely(R.id.action_favoritesFragment_to_scanQrFragment, navController)
    }
}
