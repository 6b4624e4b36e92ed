/*
 * Handles a tap on a sponsor in the sponsor bottom sheet: it first sends a partners_click_sponsor
 * analytics event with the sponsor's id and name, then opens the sponsor's URL through the
 * fragment.
 */
package sponsor

import analytics.AnalyticsEvent
import analytics.AnalyticsParams as EventProperties
import ext.openUrl
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.feature.sponsor.SponsorListBottomSheetFragment

/**
 * Click handler for sponsor sheet items
 */
class SponsorSheetClickHandler(
    private val fragment: SponsorListBottomSheetFragment,
) : (Sponsor) -> Unit {
    override fun invoke(sponsor: Sponsor) {
        // Track
        fragment.viewModel.sessionStore.sender.track(
            AnalyticsEvent("partners_click_sponsor", EventProperties.Sponsor(sponsor.id, sponsor.name))
        )

        // Open sponsor url
        fragment.openUrl(sponsor.url)
    }
}
