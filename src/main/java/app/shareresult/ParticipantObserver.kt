package app.shareresult

import androidx.core.view.drawToBitmap
import androidx.lifecycle.Observer
import theme.AppTheme
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.share_result.ShareResultFragment

/**
 * Observes the participant and renders its overlay view into the share image.
 */
class ParticipantObserver(
  private val fragment: ShareResultFragment
) : Observer<Participant?> {
  override fun onChanged(p: Participant?) {
    p?.let {
      // Each non-null participant rebuilds the overlay and replaces the image; null keeps the
      // current image.
      fragment.binding.shareImage.setImageBitmap(
          AppTheme.theme().getOverlayView(fragment.requireContext(), p).drawToBitmap())
    }
  }
}
