/*
 * Saves event notification settings inside a loading state and advances the step only when data
 * comes back.
 */
package app.profile.setup

import ext.getData
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel

suspend fun sendNotificationSettings(
    model: ProfileSetupViewModel,
    settings: EventSettings
) {
    model.startLoading()
    val profile = model.repository.updateEventSettings(settings).getData()
    // A null result keeps the current step.
    if (profile != null) {
        model.nextStep()
    }
    model.stopLoading()
}
