package nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.tracking.racedetail.PoiAdapter
import app.tracking.racedetail.PoiSelectedListener
import app.tracking.racedetail.RaceObserver
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.viewBinding
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.databinding.FragmentRaceDetailBottomSheetBinding
import util.lazyNavController

/**
 * The race on the live map: its header, the action of its state (register or find participants)
 * and its points of interest; picking one hands it back to the map.
 */
@AndroidEntryPoint
class RaceDetailBottomSheetFragment : Hilt_RaceDetailBottomSheetFragment(R.layout.fragment_race_detail_bottom_sheet) {

    val binding by viewBinding(FragmentRaceDetailBottomSheetBinding::bind) { recycler.adapter = null }
    val viewModel by viewModels<RaceDetailViewModel>()
    val navController by lazyNavController()

    private val poiAdapter = PoiAdapter(PoiSelectedListener(this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recycler.adapter = poiAdapter
        viewModel.race.observe(viewLifecycleOwner, RaceObserver<Race?>(this))
        viewModel.pois.observe(viewLifecycleOwner) { poiAdapter.submitList(it) }
    }
}
