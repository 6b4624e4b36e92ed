/*
 * A named link whose url may be absent; name is required.
 */
package nu.veldezo.event_core.data.model

data class SocialLink(
    @JvmField val name: String,
    @JvmField val url: String? = null,
)
