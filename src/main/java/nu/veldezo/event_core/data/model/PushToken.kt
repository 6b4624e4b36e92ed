package nu.veldezo.event_core.data.model

/** A registered push token (POST push-tokens). */
data class PushToken(
    @JvmField val token: String,
    @JvmField val device: String? = null,
    @JvmField val app: String? = null,
)
