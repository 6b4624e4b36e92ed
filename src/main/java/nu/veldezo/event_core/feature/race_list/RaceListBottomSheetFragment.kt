/*
 * Shows the event's races in a bottom sheet and returns the one the user taps. RaceListViewModel's
 * races feed RaceListAdapter, which marks the race passed in as selectedRaceId. A tap sends the
 * race id back with setFragmentResult and closes the sheet, so the opener must listen under
 * REQUEST_SELECTED_RACE.
 */
package nu.veldezo.event_core.feature.race_list

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentRaceListBottomSheetBinding
import racelist.RaceListAdapter
import racelist.RaceListArguments

/**
 * A sheet listing the event's races; the picked race goes back to the opener as the result
 * [REQUEST_SELECTED_RACE].
 */
@AndroidEntryPoint
class RaceListBottomSheetFragment : Hilt_RaceListBottomSheetFragment(R.layout.fragment_race_list_bottom_sheet) {

    val binding by viewBinding(FragmentRaceListBottomSheetBinding::bind) { recycler.adapter = null }
    val viewModel by viewModels<RaceListViewModel>()
    val args by navArgs<RaceListArguments>()
    lateinit var raceAdapter: RaceListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        raceAdapter = RaceListAdapter { race ->
            setFragmentResult(REQUEST_SELECTED_RACE, bundleOf(EXTRA_RACE_ID to race.id))
            dismiss()
        }
        binding.recycler.adapter = raceAdapter

        // selectedRaceId is set before submitList on each update, so rows bound from the new list
        // already see the mark.
        viewModel.races.observe(viewLifecycleOwner) { races ->
            raceAdapter.selectedRaceId = args.selectedRaceId
            raceAdapter.submitList(races)
        }
    }

    companion object {
        /**
         * RankingListFragment listens for this key and reads EXTRA_RACE_ID with getLong.
         */
        const val REQUEST_SELECTED_RACE = "request_selected_race"
        const val EXTRA_RACE_ID = "extra_race_id"
    }
}
