/*
 * Uploads a resized selfie as a multipart form together with the allow_event_use choice, and sets
 * isSaving to true only when the call returns data; loading is shown for the whole request.
 */
package selfie

import ext.apiCall
import ext.getData
import nu.veldezo.event_core.feature.selfie.SelfieViewModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun SelfieViewModel.sendSelfie(resizedImage: ByteArray) {
        startLoading()

        // Send the selfie
        val allowed = allowEventUse.value ?: false
        val image = resizedImage.toRequestBody("image/*".toMediaType())
        val request = MultipartBody.Builder()
            .addFormDataPart("allow_event_use", allowed.toString())
            .addFormDataPart("image", "image", image)
            .build()
        apiCall { selfieRepository.sendSelfie(request) }.getData()?.let {
            isSaving.postValue(true)
        }

        stopLoading()
    }
