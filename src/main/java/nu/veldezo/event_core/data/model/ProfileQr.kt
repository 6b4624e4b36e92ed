package nu.veldezo.event_core.data.model

/**
 * What a profile's QR code carries (Base64 of this JSON): the participant to follow and the slug
 * that authorises following a private profile.
 */
data class ProfileQr(
    @JvmField val participant_id: Long,
    @JvmField val profile_slug: String? = null,
) {
    val id: Long
        get() = participant_id

    val token: String?
        get() = profile_slug
}
