package nu.veldezo.event_core.feature.push

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.room.dao.PassingDao
import com.squareup.moshi.Moshi
import javax.inject.Inject
import repository2.EventRepository
import repository2.NotificationsRepository
import repository2.ParticipantRepository
import repository2.PushTokenConfig

/**
 * The service that receives push messages. Its fields are set by app.base.ServiceInjector.
 */
class PushMessageService : Service() {

    @Inject
    lateinit var moshi: Moshi

    @Inject
    lateinit var passingDao: PassingDao

    @Inject
    lateinit var eventRepository: EventRepository

    @Inject
    lateinit var participantRepository: ParticipantRepository

    @Inject
    lateinit var pushTokenConfig: PushTokenConfig

    @Inject
    lateinit var notificationsRepository: NotificationsRepository

    override fun onBind(intent: Intent?): IBinder? = null
}
