package nu.veldezo.event_core.feature.race_finish

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.click.FragmentClickListener
import databinding.FragmentRaceFinishDialogBinding
import events.tracx.rekordlopet.R
import callera.FilterClickListener
import ext.onLaidOut
import ext.viewBinding
import finish.LaidOutCallback
import finish.RaceFinishArgs
import finish.RaceFinishObserver
import theme.AppTheme
import utils.lazyNavController

class RaceFinishDialogFragment : Hilt_RaceFinishDialogFragment(R.layout.fragment_race_finish_dialog) {

    private val binding by viewBinding(FragmentRaceFinishDialogBinding::bind)
    private val viewModel: RaceFinishViewModel by viewModels()
    private val navController by lazyNavController()
    private val args by navArgs<RaceFinishArgs>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // onActivityCreated runs after onViewCreated, so the analysis observer already exists when
        // the id arrives; until then switchMap emits nothing.
        viewModel.raceId.value = args.raceId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tracked on every view creation, so recreating the view tracks it again.
        viewModel.tracker.trackView()

        // Set click listeners
        binding.close.setOnClickListener { dismiss() }

        // Set button styles
        binding.analyzeButton.apply {
            setTextColor(AppTheme.getContrastTextColor())
            setOnClickListener(FragmentClickListener(this@RaceFinishDialogFragment, 15))
        }
        binding.shareButton.apply {
            setText(AppTheme.getButtonType().buttonTextRes)
            setOnClickListener(FilterClickListener(this@RaceFinishDialogFragment, 15))
        }

        // Waits for layout so the confetti view has its final size.
        binding.confetti.onLaidOut(LaidOutCallback(this))

        viewModel.analysis.observe(viewLifecycleOwner, RaceFinishObserver(this))
    }
}
