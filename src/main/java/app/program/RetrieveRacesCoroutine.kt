/*
 * Fetches the races with routes for the theme's event id through the view model's repository,
 * passing true as the flag.
 */
package app.program

import theme.AppTheme
import ext.getData
import nu.veldezo.event_core.feature.program.ProgramViewModel

suspend fun ProgramViewModel.retrieveRaces() {
    repository.retrieveRacesWithRoute(
        AppTheme.eventId(),
        true
    ).getData()
}
