package repository2

import app.api.PushTokenService
import alrovio.EventsFilterContract
import ext.apiCall

/**
 * Registers and removes this device's push token through the push token service, naming the app
 * by the events filter contract's appName().
 */
class PushTokenConfig(
    val pushTokenService: PushTokenService,
    val configBridge: EventsFilterContract
) {
    suspend fun updatePushToken(token: String) = apiCall { UpdatePushTokenContinuation(this, token).create() }

    suspend fun deletePushToken(token: String) = apiCall { DeletePushTokenContinuation(this, token).create() }
}
