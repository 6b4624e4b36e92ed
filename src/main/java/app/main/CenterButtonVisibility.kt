/*
 * Callable that sets the center button's visibility from shouldShowCenterButton each time it is
 * invoked.
 */
package app.main

import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.main.MainActivity

class CenterButtonVisibility(
    private val activity: MainActivity
) : () -> Unit {

    override fun invoke() {
        activity.binding.centerButton.isVisible = activity.shouldShowCenterButton()
    }
}
