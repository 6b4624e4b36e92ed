/*
 * Builds the explore screen from three lists, each fed by a LiveData of the view model: a header
 * row with the event's social link buttons, the event's shortcuts and its races. Each adapter is
 * made in onViewCreated, and each list is observed with the view lifecycle, so updates stop with
 * the view. The binding's teardown block clears the three adapters from their recycler views. A
 * social link tap is tracked and its URL opened, a shortcut opens its sheet by id, and a race
 * opens its timetable by id.
 */
package nu.veldezo.event_core.feature.explore

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import app.program.ProgramRaceAdapter
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.openUrl
import ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentExploreBinding
import shortcuts.ShortcutAdapter

/**
 * The event's explore page: its social links, its shortcuts and its races; favourites are one tap
 * away.
 */
@AndroidEntryPoint
class ExploreFragment : Hilt_ExploreFragment(R.layout.fragment_explore) {

    val binding by viewBinding(FragmentExploreBinding::bind) {
        headerRecycler.adapter = null
        widgetRecycler.adapter = null
        raceRecycler.adapter = null
    }
    val viewModel: ExploreViewModel by viewModels()
    val navController by lazy { findNavController() }

    /**
     * These are made anew in every onViewCreated, so reading one before the first view exists
     * throws.
     */
    lateinit var headerAdapter: ExploreHeaderAdapter
    lateinit var shortcutAdapter: ShortcutAdapter
    lateinit var raceAdapter: ProgramRaceAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.favorites.setOnClickListener {
            navController.navigate(R.id.action_explore_to_favoritesFragment)
        }

        headerAdapter = ExploreHeaderAdapter { link ->
            viewModel.settings.tracker.track(AnalyticsEvent("explore_click_social", AnalyticsParams.SocialData(link.name)))
            link.url?.let { openUrl(it) }
        }
        binding.headerRecycler.adapter = headerAdapter
        viewModel.header.observe(viewLifecycleOwner) { header ->
            // The header adapter always holds one item: the latest header.
            headerAdapter.submitList(listOf(header))
        }

        shortcutAdapter = ShortcutAdapter { shortcut ->
            navController.navigate(R.id.shortcutDetailBottomSheetFragment, bundleOf("id" to shortcut.id))
        }
        binding.widgetRecycler.adapter = shortcutAdapter
        viewModel.shortcuts.observe(viewLifecycleOwner) { shortcuts ->
            // More than two shortcuts take a two-row horizontal grid, fewer a horizontal row.
            binding.widgetRecycler.layoutManager = if (shortcuts.size > 2) {
                GridLayoutManager(requireContext(), 2, RecyclerView.HORIZONTAL, false)
            } else {
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            }
            shortcutAdapter.submitList(shortcuts)
            // No shortcuts hide the list and its header.
            binding.widgetRecycler.isVisible = shortcuts.isNotEmpty()
            binding.shortcutsHeader.isVisible = shortcuts.isNotEmpty()
        }

        // The race adapter gets the view lifecycle's scope, so any work it launches there ends
        // when the view is destroyed.
        raceAdapter = ProgramRaceAdapter(viewLifecycleOwner.lifecycleScope) { race ->
            navController.navigate(R.id.timetableFragment, bundleOf("raceId" to race.id))
        }
        binding.raceRecycler.adapter = raceAdapter
        viewModel.races.observe(viewLifecycleOwner) { races ->
            raceAdapter.submitList(races)
            // The header and card hide together when there are no races.
            binding.raceHeader.isVisible = races.isNotEmpty()
            binding.raceCard.isVisible = races.isNotEmpty()
        }
    }
}
