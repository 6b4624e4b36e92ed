package arguments

import androidx.fragment.app.Fragment
import participant.detail.ParticipantDetailBottomSheetFragmentArgs

/**
 * The participant detail pages' arguments: the bundle the sheet hands each page
 * (its own args' toBundle), read on first use; a page without arguments throws.
 */
fun Fragment.expectArguments(): Lazy<ParticipantDetailBottomSheetFragmentArgs> =
    lazy { ParticipantDetailBottomSheetFragmentArgs.fromBundle(requireArguments()) }
