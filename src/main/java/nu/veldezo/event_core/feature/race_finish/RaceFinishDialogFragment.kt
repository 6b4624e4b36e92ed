/*
 * Shows a race-finish dialog for the raceId passed in its navigation arguments. The id is pushed
 * into the view model in onActivityCreated, and RaceFinishObserver then observes the view model's
 * analysis stream. Both buttons close the dialog and reuse that same id to open either the
 * participant view or its share sheet.
 */
package nu.veldezo.event_core.feature.race_finish

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.extensions.navigateSafe
import directions.NavigateToParticipant
import databinding.FragmentRaceFinishDialogBinding
import events.tracx.rekordlopet.R
import ext.onLaidOut
import ext.viewBinding
import finish.LaidOutCallback
import finish.RaceFinishArgs
import finish.RaceFinishObserver
import theme.AppTheme
import util.lazyNavController

class RaceFinishDialogFragment : Hilt_RaceFinishDialogFragment(R.layout.fragment_race_finish_dialog) {

    val binding by viewBinding(FragmentRaceFinishDialogBinding::bind)
    private val viewModel: RaceFinishViewModel by viewModels()
    private val navController by lazyNavController()
    private val args by navArgs<RaceFinishArgs>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Setting raceId starts the view model's switchMap, so analysis has no source until this
        // line runs.
        viewModel.raceId.value = args.raceId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A view is recorded each time the dialog's view is created.
        viewModel.tracker.trackView()

        // Set click listeners
        binding.close.setOnClickListener { dismiss() }

        // Set button styles
        binding.analyzeButton.apply {
            setTextColor(AppTheme.buttonTextColor())
            // Closes the dialog, then opens the finished participant's detail.
            setOnClickListener {
                // The dialog is popped before navigating, so leaving the next screen does not
                // return to it.
                navController.popBackStack()
                // The race id is passed as the participant's id.
                navController.navigateSafe(NavigateToParticipant(args.raceId))
            }
        }
        binding.shareButton.apply {
            setText(AppTheme.getButtonType().buttonTextRes)
            // Closes the dialog, then opens the share-result screen of the finished participant.
            setOnClickListener {
                navController.popBackStack()
                // The share sheet receives the same raceId value under the key participantId.
                navController.navigate(R.id.participantShareBottomSheetFragment, bundleOf("participantId" to args.raceId))
            }
        }

        // The confetti view's layout event is handed to LaidOutCallback, which is given this
        // fragment.
        binding.confetti.onLaidOut(LaidOutCallback(this))

        // Observing is tied to the view's lifecycle, so results stop arriving once the view is
        // destroyed.
        viewModel.analysis.observe(viewLifecycleOwner, RaceFinishObserver(this))
    }
}
