/*
 * Shows the event's notifications in a list that supports pull-to-refresh and paging, and opens
 * the matching screen when one is tapped. The rows come only from the view model's
 * notificationList. Refresh and load-more requests only fetch pages and store the returned
 * pagination. That stored pagination's next link decides two things: whether the adapter is told
 * that more pages exist, and which URL the next end-of-feed scroll loads.
 */
package nu.veldezo.event_core.feature.notifications

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.extensions.navigateSafe
import events.tracx.rekordlopet.R
import ext.apiCall
import ext.getData
import ext.resolveAttributeData
import ext.viewBinding
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.databinding.FragmentNotificationsBinding
import repository2.retrieve
import repository2.retrieveWithUrl

class NotificationsFragment : Hilt_NotificationsFragment(R.layout.fragment_notifications) {

    private val binding by viewBinding(FragmentNotificationsBinding::bind)
    private val viewModel by viewModels<NotificationsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.sessionStore.navigate()

        binding.back.setOnClickListener { navController.navigateUp() }

        binding.swipeRefresh.apply {
            setColorSchemeColors(
                requireContext().resolveAttributeData(R.attr.colorPrimary),
                requireContext().resolveAttributeData(R.attr.colorAccent)
            )
            setOnRefreshListener {
                viewModel.viewModelScope.launch {
                    // The stored pagination is replaced only when getData returns data, so a
                    // failed refresh keeps the old next link. The spinner is cleared through the
                    // loading observer, not here.
                    apiCall { retrieve(viewModel.repository) }.getData()?.let { viewModel.pagination = it.pagination }
                }
            }
        }

        binding.recycler.apply {
            addItemDecoration(NotificationsDecoration(this@NotificationsFragment))
            adapter = this@NotificationsFragment.adapter
        }

        viewModel.loading.observe(viewLifecycleOwner) { binding.swipeRefresh.isRefreshing = it }
        viewModel.notificationList.observe(viewLifecycleOwner) {
            // The second argument is true only when a next-page link exists. For example, it is
            // false while pagination is still null before the first page returns.
            adapter.submitNotifications(it, viewModel.pagination?.links?.next != null)
        }
    }

    /**
     * The NavController is resolved lazily, at the first click or back press. By then the fragment
     * is attached to its navigation host.
     */
    private val navController by lazy { findNavController() }
    /**
     * The adapter is created with the fragment, before any view exists. Its callbacks touch
     * navController and viewModel only when they fire.
     */
    private val adapter =
        NotificationsAdapter(
            onClickNotification = {
                when (it) {
                    is Notification.Article -> {
                        navController.navigateSafe(
                            NotificationsFragmentDirections.actionNotificationsFragmentToArticle(
                                it.id
                            )
                        )
                    }

                    is Notification.OfficialResults -> {
                        navController.navigate(R.id.action_notificationsFragment_to_ranking_list)
                    }

                    is Notification.ParticipantFinished -> {
                        // A finished participant opens through the directions the participant
                        // itself builds. Passed and started participants use this fragment's
                        // action instead.
                        navController.navigateSafe(it.participant.toDirections())
                    }

                    is Notification.ParticipantPassed -> {
                        // Passed and started notifications both open the participant screen with
                        // the participant's id and event id.
                        navController.navigateSafe(
                            NotificationsFragmentDirections
                                .actionNotificationsFragmentToParticipantFragment(
                                    it.participant.id,
                                    it.participant.eventId
                                )
                        )
                    }

                    is Notification.ParticipantStarted -> {
                        navController.navigateSafe(
                            NotificationsFragmentDirections
                                .actionNotificationsFragmentToParticipantFragment(
                                    it.participant.id,
                                    it.participant.eventId
                                )
                        )
                    }
                }
            },
            onClickNotificationSettings = {
                navController.navigate(R.id.action_notificationsFragment_to_settingsFragment)
            },
            onScrolledToEndOfFeed = {
                viewModel.pagination?.links?.next?.let { url ->
                    viewModel.viewModelScope.launch {
                        // The loaded page's pagination replaces the stored one, so the next scroll
                        // follows its link. Once a page has no next link, further end scrolls do
                        // nothing.
                        apiCall { viewModel.repository.retrieveWithUrl(url) }.getData()?.let { viewModel.pagination = it.pagination }
                    }
                }
            }
        )
}
