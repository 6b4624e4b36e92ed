/*
 * Shows one participant in a bottom sheet dialog that opens fully expanded, with every view driven
 * by ParticipantDetailViewModel's LiveData. onViewCreated wires the buttons and registers all
 * observers against viewLifecycleOwner, and onStart asks the view model to refresh the participant
 * each time the sheet starts. The participant id comes from the navigation arguments, and the view
 * model reads the same id from its SavedStateHandle. MainViewModel is shared with the activity and
 * supplies the profile email and the unfollow confirmation.
 */
package nu.veldezo.event_core.feature.participant_detail

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.rekordlopet.R
import ext.viewBinding
import util.lazyNavController
import participant.detail.ParticipantDetailBottomSheetFragmentArgs
import participant.detail.ParticipantObserver
import participant.detail.ParticipantRefreshLambda
import participant.detail.StatsObserver
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.FragmentParticipantDetailBottomSheetBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import theme.AppTheme

@AndroidEntryPoint
class ParticipantDetailBottomSheetFragment :
    Hilt_ParticipantDetailBottomSheetFragment(R.layout.fragment_participant_detail_bottom_sheet) {

    val binding: FragmentParticipantDetailBottomSheetBinding by viewBinding(
        FragmentParticipantDetailBottomSheetBinding::bind,
        null
    )

    /**
     * Scoped to this fragment. The default factory fills its SavedStateHandle from the fragment
     * arguments, which is where the view model finds participantId.
     */
    val viewModel: ParticipantDetailViewModel by viewModels()
    /**
     * Scoped to the hosting activity rather than this fragment, so it outlives the sheet.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    val navController: NavController by lazyNavController()
    private val navArgs: ParticipantDetailBottomSheetFragmentArgs by navArgs()
    val args: ParticipantDetailBottomSheetFragmentArgs get() = navArgs

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws ClassCastException if the superclass returns a dialog that is not a
        // BottomSheetDialog.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Skip the collapsed state
            behavior.skipCollapsed = true
        }
    }

    override fun onStart() {
        super.onStart()

        // Refresh the participant whenever the sheet becomes visible
        viewModel.retrieveParticipant()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Track that the participant detail is viewed
        viewModel.trackParticipantShow(navArgs.participantId)

        binding.apply {

            participantProgress.apply {
                // Color the progress bar
                setFinishedStrokeColor(AppTheme.primaryColor())
            }

            shareButton.apply {
                setTextColor(AppTheme.accentTint())
                setIconTint(AppTheme.accentTint())
                // Navigates with the id from the arguments, so sharing does not wait for the
                // participant to load.
                setOnClickListener { navController.navigate(ParticipantDetailBottomSheetFragmentDirections.actionParticipantDetailBottomSheetFragmentToParticipantShareBottomSheetFragment(navArgs.participantId)) }
            }
            thisIsMeButton.apply {
                setTextColor(AppTheme.accentTint())
                setIconTint(AppTheme.accentTint())
                setOnClickListener {
                    viewModel.participant.value ?: return@setOnClickListener
                    viewModel.onThisIsMe()
                }
            }
            followButton.setOnClickListener {
                onFollowClicked(participant = viewModel.participant.value ?: return@setOnClickListener)
            }
        }

        viewModel.profile.observe(viewLifecycleOwner) {
            // The follow state is shown only while the profile is non-null.
            binding.followState.isVisible = it != null
        }
        viewModel.participant.observe(viewLifecycleOwner, ParticipantObserver(this))
        // A second observer on the same LiveData fills in the name and skips null values. The
        // first observer also receives those nulls.
        viewModel.participant.observe(viewLifecycleOwner) { participant ->
            participant ?: return@observe

            binding.name.text = participant.full_name
        }

        viewModel.stats.observe(viewLifecycleOwner, StatsObserver(this))
        // Observing keeps the participant's stats fetched again while the race runs.
        viewModel.statsRefresh.observe(viewLifecycleOwner) {}

        viewModel.following.observe(viewLifecycleOwner) { following ->
            binding.followButton.isSelected = following
        }

        // rankings emits null while the race state is unknown or the fetched data is null, which
        // hides the status view.
        viewModel.rankings.observe(viewLifecycleOwner) { rankings ->
            binding.status.isVisible = rankings != null
        }

        viewModel.isNotOwnProfile.observe(viewLifecycleOwner) { notOwnProfile ->
            binding.thisIsMeButton.isVisible = notOwnProfile
            // isNotOwnProfile and rankingsState below both set these two buttons, so whichever
            // emits last decides their visibility.
            binding.shareButton.isVisible = notOwnProfile
        }

        viewModel.rankingsState.observe(viewLifecycleOwner) {
            // Hide the buttons while the rankings are being loaded
            binding.thisIsMeButton.isVisible = !it
            binding.shareButton.isVisible = !it
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.content.isVisible = !it
        }
    }

    /**
     * The profile state button: a participant with a start number opens the start-number sheet,
     * one without opens the e-mail validation.
     */
    fun toStartNumberOrEmail(participant: Participant) {
        val startNumber = participant.startNumber
        if (startNumber != null) {
            navController.navigate(R.id.profileStartNumberBottomSheetFragment, bundleOf("startNumber" to startNumber))
        } else {
            // The address to validate is the signed-in profile's.
            navController.navigate(R.id.emailValidationFragment, bundleOf("email" to mainViewModel.profile.value?.email))
        }
    }

    /**
     * The button shows as followed right away. The lambda passed to confirmUnfollow sets it back
     * to not followed when MainViewModel invokes it. A private profile is followed by its PIN.
     */
    fun onFollowClicked(participant: Participant) {
        // Tracked before branching, so the PIN route also counts as a click.
        viewModel.trackClickFollow(participant.id)
        // The PIN route is taken only for a private profile that is not yet followed. A followed
        // private participant goes through confirmUnfollow like any other.
        if (!participant.isFollowed && participant.profile?.isPrivate == true) {
            navController.navigate(R.id.followPinCodeFragment, bundleOf("participantId" to participant.id))
            return
        }
        viewModel.setFollowing(true)
        mainViewModel.confirmUnfollow(requireContext(), participant, ParticipantRefreshLambda(this))
    }
}
