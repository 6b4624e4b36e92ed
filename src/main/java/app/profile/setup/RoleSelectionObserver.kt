/*
 * Mirrors each non-null role onto the role step: it highlights the matching toggle and sets the
 * next button label. Every non-null role is stored in the setup view model, including roles that
 * match no branch and so leave the toggles and label unchanged.
 */
package app.profile.setup

import androidx.lifecycle.Observer
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment

class RoleSelectionObserver<T : Any>(
        private val fragment: ProfileSetupRoleFragment
) : Observer<T> {
        override fun onChanged(value: T) {
            (value as ProfileRole?)?.let { role ->
                when (role) {
                    ProfileRole.PARTICIPANT -> {
                        fragment.selectToggle(fragment.binding.toggleContainer.participantToggle)
                        // A participant sees next unless this role page is last in the pager;
                        // volunteer and supporter always see finish, regardless of pages after it.
                        fragment.binding.nextButton.setText(
                            if (!fragment.lastPageFlag) {
                                R.string.general_next
                            } else {
                                R.string.general_finish
                            }
                        )
                    }
                    ProfileRole.VOLUNTEER -> {
                        fragment.selectToggle(fragment.binding.toggleContainer.volunteerToggle)
                        fragment.binding.nextButton.setText(R.string.general_finish)
                    }
                    ProfileRole.SUPPORTER -> {
                        fragment.selectToggle(fragment.binding.toggleContainer.supporterToggle)
                        fragment.binding.nextButton.setText(R.string.general_finish)
                    }

                    else -> {
                        /* Do nothing */
                    }
                }

                // Store selected role
                fragment.setupViewModel.role = role
            }
        }
    }
