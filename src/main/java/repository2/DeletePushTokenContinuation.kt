/*
 * Asks the push token service to delete a registration, described by the token, the fixed android
 * device value and the app name.
 */
package repository2

class DeletePushTokenContinuation(private val repository: PushTokenConfig, private val token: String) {
    suspend fun create() {
        val params: Map<String, String> = mapOf(
            "token" to token,
            "device" to "android",
            "app" to repository.configBridge.appName()
        )
        repository.pushTokenService.deletePushToken(
            params
        )
    }
}
