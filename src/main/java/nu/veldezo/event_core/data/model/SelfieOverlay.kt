package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/** A frame that can be laid over a selfie (GET events/{eventId}/selfies/overlays). */
data class SelfieOverlay(
    @JvmField val id: Long,
    @JvmField val name: String? = null,
    @JvmField @Json(name = "is_mirrored") val isMirrored: Boolean = false,
)
