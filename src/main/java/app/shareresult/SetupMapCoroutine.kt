/*
 * Sets up the map, then attaches the race observer only if the coroutine is still active.
 */
package app.shareresult

import kotlinx.coroutines.ensureActive
import nu.veldezo.event_core.feature.share_result.ShareResultFragment
import kotlin.coroutines.coroutineContext

internal suspend fun ShareResultFragment.runSetupMap() {
    initMap()
    coroutineContext.ensureActive()
    viewModel.shareResult.observe(viewLifecycleOwner, RaceObserver(this))
}
