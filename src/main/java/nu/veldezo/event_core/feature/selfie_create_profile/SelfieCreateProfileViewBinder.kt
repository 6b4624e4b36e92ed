/*
 * Turns the sheet's root view into its generated binding, for viewBinding in the bottom sheet
 * fragment.
 */
package nu.veldezo.event_core.feature.selfie_create_profile

import android.view.View
import nu.veldezo.event_core.databinding.FragmentSelfieCreateProfileBottomSheetBinding

object SelfieCreateProfileViewBinder :
    (View) -> FragmentSelfieCreateProfileBottomSheetBinding {
    override fun invoke(view: View) = FragmentSelfieCreateProfileBottomSheetBinding.bind(view)
}
