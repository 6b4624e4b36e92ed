/*
 * Registers the push token, sending the same token, android and app-name parameters that the
 * delete request sends.
 */
package repository2

class UpdatePushTokenContinuation(private val repository: PushTokenConfig, private val token: String) {
    suspend fun create() =
        repository.pushTokenService.registerPushToken(
            mapOf(
                "token" to token,
                "device" to "android",
                "app" to repository.configBridge.appName(),
            )
        )
}
