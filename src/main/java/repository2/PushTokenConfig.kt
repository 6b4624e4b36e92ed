package repository2

import app.api.PushTokenService
import alrovio.EventsFilterContract

/**
 * Groups the push token service with the events filter contract; holds no logic.
 */
class PushTokenConfig(
    val pushTokenService: PushTokenService,
    val configBridge: EventsFilterContract
)
