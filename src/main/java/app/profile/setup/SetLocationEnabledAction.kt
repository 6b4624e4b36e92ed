/*
 * Persists the GPS flag and mirrors it into gpsEnabled only when the repository returns data.
 */
package app.profile.setup

import ext.getData
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel

suspend fun setLocationEnabled(
    model: ProfileSetupGpsViewModel,
    enabled: Boolean
) {
    if (model.repository.updateGpsEnabled(enabled).getData() != null) {
        model.gpsEnabled.value = enabled
    }
}
