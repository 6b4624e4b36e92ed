/*
 * Reacts to each participant update by rebuilding the detail sheet. It picks a child detail
 * fragment from the race state, then fills the header, profile-state button, follow toggle,
 * description and share button. The two binders are built anew from the current participant on
 * every change, so their click handlers always use the latest value. Null updates are ignored and
 * leave the sheet as it was.
 */
package participant.detail

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import coil.load
import events.tracx.rekordlopet.R
import feature.applyForFeature
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.event_core.feature.participant_detail.before.ParticipantDetailBeforeFragment
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment
import nu.veldezo.event_core.global.Feature

/**
 * Participant changed
 */
class ParticipantObserver(private val fragment: ParticipantDetailBottomSheetFragment) :
    Observer<Participant?> {

    override fun onChanged(participant: Participant?) {
        participant?.let {
            fragment.run {
                // An unavailable participant pops the sheet off the back stack, but the binding
                // below still runs for this update.
                if (!it.isAvailable()) navController.popBackStack()

                val raceState = it.race.raceState
                // An empty container falls back to a plain Fragment, whose class never matches any
                // of the three detail fragments, so the first update always commits a replace.
                val currentFragment = childFragmentManager.findFragmentById(R.id.content) ?: Fragment()
                // The when is exhaustive over the three race states, and each child gets the same
                // participant-id bundle as the sheet.
                val nextFragment = when (raceState) {
                    RaceState.BEFORE -> ParticipantDetailBeforeFragment().apply {
                        arguments = fragment.args.toBundle()
                    }

                    RaceState.DURING -> ParticipantDetailDuringFragment().apply {
                        arguments = fragment.args.toBundle()
                    }

                    RaceState.AFTER -> ParticipantDetailAfterFragment().apply {
                        arguments = fragment.args.toBundle()
                    }
                }

                // A replace happens only when the class changes. For example, BEFORE to BEFORE
                // keeps the existing child and plays no animation, while BEFORE to DURING swaps in
                // the during fragment.
                if (nextFragment::class != currentFragment::class) {
                    childFragmentManager.commit {
                        setCustomAnimations(
                            R.animator.nav_default_enter_anim,
                            R.animator.nav_default_exit_anim,
                            R.animator.nav_default_pop_enter_anim,
                            R.animator.nav_default_pop_exit_anim
                        )
                        replace(R.id.content, nextFragment)
                    }
                }

                binding.initials.text = it.initials()
                binding.name.text = it.fullName()

                // The binder runs inside a lambda whose receiver is the button, so this is the
                // profile-state button; the follow toggle below is handled the same way.
                binding.profileStateButton.applyForFeature(arrayOf(Feature.LIVE_TRACKING), true) {
                    ParticipantProfileStateBinder(it, fragment).invoke(this)
                }

                // The initials are hidden only when an avatar URL is present; with no profile or
                // no URL they stay as they are.
                it.profile?.avatarUrl?.let { img ->
                    binding.image.load(img)
                    binding.initials.visibility = View.GONE
                }

                binding.followToggle.applyForFeature(arrayOf(Feature.LIVE_TRACKING), true) {
                    FollowToggleBinder(it, fragment).invoke(this)
                }

                binding.description.text = it.description

                // Private profiles can't be shared
                binding.shareButton.visibility =
                    if (it.profile?.isPrivate == true) View.GONE else View.VISIBLE
            }
        }
    }
}
