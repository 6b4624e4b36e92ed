/*
 * Text callback that passes each entered string unchanged to the fragment's view model as the
 * start number.
 */
package app.profile.setup

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment

class StartNumberInputAction(
    private val fragment: ProfileSetupStartNumberFragment
) : (String) -> Unit {
    override fun invoke(text: String) {
        fragment.viewModel.setStartNumber(text)
    }
}
