/*
 * Builds the ordered list of profile setup pages once, at construction, from a theme flag, the
 * given profile and the GPS feature, and serves them to a ViewPager2. Each page is kept as a
 * factory, so a fragment is only built when the pager asks for it. It gets a 1-based page number
 * and a flag saying whether it is the final page.
 */
package app.profile.setup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import theme.AppTheme
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment
import nu.veldezo.event_core.global.Feature

/**
 * Adapter to show profile setup steps
 */
class ProfileSetupPagerAdapter(
    fragment: Fragment,
    profile: Profile?,
) : FragmentStateAdapter(fragment) {

    /**
     * The list is fixed after construction, so a later profile change does not add or remove
     * pages.
     */
    private val pages = buildList<(position: Int, isLast: Boolean) -> Fragment> {
        if (AppTheme.isFullProfileSetupEnabled) {
            // The image step is skipped when the profile already has an avatar; a null profile
            // counts as having none, so the step stays.
            if (profile?.avatarUrl == null) {
                add { position, isLast -> ProfileSetupImageFragment.newInstance(position, isLast) }
            }

            add { position, isLast ->
                ProfileSetupNotificationsFragment().apply {
                    arguments = bundleOf("extra_page_number" to position, "extra_is_last_page" to isLast)
                }
            }
            add { position, isLast ->
                ProfileSetupRoleFragment().apply {
                    arguments = bundleOf("extra_page_number" to position, "extra_is_last_page" to isLast)
                }
            }
            add { position, isLast ->
                ProfileSetupStartNumberFragment().apply {
                    arguments = bundleOf("extra_page_number" to position, "extra_is_last_page" to isLast)
                }
            }

            // When the GPS page is added, it is always the last page of the full flow.
            Feature.GPS_TRACKING.applyIfEnabled {
                add { position, isLast ->
                    ProfileSetupGpsFragment().apply {
                        arguments = bundleOf("extra_page_number" to position, "extra_is_last_page" to isLast)
                    }
                }
            }
        } else {
            // Without the full setup there is only the image page, even if an avatar exists, so it
            // is page 1 and also the last page.
            add { position, isLast -> ProfileSetupImageFragment.newInstance(position, isLast) }
        }
    }

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment {
        // Position is 0-based but pages get 1-based numbers: with five pages, position 4 yields
        // page 5 with isLast true.
        val isLastPage = position == pages.lastIndex
        return pages[position].invoke(position + 1, isLastPage)
    }

}
