/*
 * Sends a single GPS passing through the repository's GPS tracking service.
 */
package repository2

import nu.veldezo.event_core.data.model.GpsPassing

suspend fun LivePassingRepository.sendGpsPassing(passing: GpsPassing) {
    gpsTrackingService.postPassing(passing)
}
