package feature

import android.view.View
import flags.FeatureFlags
import nu.veldezo.event_core.global.Feature

/**
 * Sets the view up with [block] when every one of [features] is enabled, and shows it. Otherwise
 * the view is hidden: gone when [removeWhenDisabled], else invisible so it keeps its room.
 */
fun <T : View> T.applyForFeature(
    features: Array<Feature>,
    removeWhenDisabled: Boolean,
    block: T.() -> Unit,
) {
    if (features.all { FeatureFlags.instance.isEnabled(it) }) {
        visibility = View.VISIBLE
        block()
    } else {
        visibility = if (removeWhenDisabled) View.GONE else View.INVISIBLE
    }
}
