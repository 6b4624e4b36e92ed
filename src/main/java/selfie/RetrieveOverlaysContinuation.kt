/*
 * Fetches selfie overlays and posts them to overlaysLiveData; a call that yields no data leaves
 * the current list unchanged.
 */
package selfie

import ext.apiCall
import ext.getData
import nu.veldezo.event_core.feature.selfie.SelfieViewModel

suspend fun SelfieViewModel.retrieveOverlays() {
        apiCall { selfieRepository.retrieveOverlays() }.getData()?.let { overlaysLiveData.postValue(it) }
    }
