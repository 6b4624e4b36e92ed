/*
 * Runs a foreground service that, once started with a participant and race id, requests
 * high-accuracy location fixes and feeds each accurate one to a LoopResolver. The last accepted
 * location, accumulated distance and lastGpsPassing are kept between fixes and passed to the
 * resolver. A resolved speed-check loop replaces lastGpsPassing and sends a passing in a
 * coroutine. Any other resolved loop goes to stopOnFinish, which ends tracking only at a FINISH
 * loop. The shared running flag turns true when updates start and false on either stop path.
 */
package nu.veldezo.event_core.gps_tracking

import android.app.Notification
import android.content.Intent
import android.location.Location
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDeepLinkBuilder
import com.google.android.gms.location.LocationRequest
import dagger.hilt.android.AndroidEntryPoint
import app.time.TimeUtils
import events.tracx.rekordlopet.R
import app.location.accuracy
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.AppLogger
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.data.model.TimingLoopType
import repository2.LivePassingRepository
import repository2.RaceRepository
import repository2.ParticipantRepository
import tracking.BaseTrackingService
import app.gps.tracking.LastGpsPassing
import app.gps.tracking.LoopResolver
import app.gps.tracking.SendGpsPassingAction
import app.gps.tracking.StartTrackingAction
import app.base.ApplicationComponent
import app.base.ServiceInjector
import nu.veldezo.eventapp.EventApplication

@AndroidEntryPoint
/**
 * Background service that tracks the device's GPS location and sends passings for the race's [TimingLoop]s.
 */
class GpsTrackingService : BaseTrackingService() {

    companion object {
        /**
         * Held in the companion, so the flag outlives any one service instance and observers can
         * watch it while no service exists.
         */
        private val runningState = MutableLiveData(false)
        val running = runningState
    }

    @Inject
    lateinit var participantRepository: ParticipantRepository

    @Inject
    lateinit var raceRepository: RaceRepository

    @Inject
    lateinit var livePassingRepository: LivePassingRepository

    private var lastLocation: Location? = null
    /**
     * Not injected; it and timelineValidator must be assigned before the first accepted fix
     * reaches onLocationChanged, or reading them throws UninitializedPropertyAccessException.
     */
    lateinit var lastGpsPassing: LastGpsPassing

    /**
     * Meters summed over consecutive accepted fixes since the service instance was created; passed
     * to the resolver on every fix.
     */
    private var distance = 0.0

    lateinit var timelineValidator: LoopResolver

    /**
     * -1 means "not started": onLocationChanged ignores every fix until onStartCommand stores a
     * real id.
     */
    var participantId = -1L

    override fun onCreate() {
        // Fills the injected repository fields through the application component before the base
        // class's onCreate runs.
        ServiceInjector((application as EventApplication).generatedComponent() as ApplicationComponent).injectGpsTrackingService(this)
        super.onCreate()
    }

    override fun onLocationChanged(location: Location) {
        if (participantId != -1L) {

            // Only use locations that have an accuracy of 250 meters or less
            if (location.accuracy() <= 250.0f) {
                val lastLoc = lastLocation
                val now = TimeUtils.now()

                // Distance is only added between two consecutive accepted fixes. For A accepted, B
                // rejected (lastLocation cleared), C accepted, nothing is added for the path from
                // A to C.
                if (lastLoc != null) {
                    distance += location.distanceTo(lastLoc)
                }

                // Get a [TimingLoop] for the current location, if found
                timelineValidator.resolve(location, now, lastGpsPassing, distance)
                    ?.let { timingLoop ->
                        AppLogger.log("Timeline ${timingLoop.name} found. Sending passing.")

                        // The right-hand side is evaluated first, so calculateSpeed still sees the
                        // previous passing before it is replaced by this loop and time.
                        if (timingLoop.isSpeedCheck) {
                            lastGpsPassing = LastGpsPassing(
                                timingLoop,
                                now,
                                lastGpsPassing.calculateSpeed(
                                    timingLoop,
                                    now
                                )
                            )

                            // Runs the suspending send in the service's lifecycleScope so the
                            // location callback returns at once; the coroutine is cancelled if the
                            // service is destroyed.
                            lifecycleScope.launch {
                                SendGpsPassingAction(timingLoop, participantId, now, this@GpsTrackingService)()
                            }
                        } else {
                            // Non-speed-check loops leave lastGpsPassing unchanged and send
                            // nothing here.
                            stopOnFinish(timingLoop)
                        }
                    }

                // Stored only for accurate fixes, so the next distance step starts from this
                // point.
                lastLocation = location
            } else {
                AppLogger.log("Accuracy exceeded 250.0. Ignoring location.")
                // Clearing it keeps the next accepted fix from adding a distance step across the
                // rejected gap.
                lastLocation = null
            }
        }
    }

    private fun createNotification(): Notification {
        val launchIntent = NavDeepLinkBuilder(this)
            .setGraph(R.navigation.main_nav_graph)
            .setDestination(R.id.main_nav_graph)
            .createPendingIntent()

        // Posts on the "gps_tracking" channel, which must exist on Android 8.0 and later before
        // startForeground is called; tapping the notification opens the main navigation graph.
        return NotificationCompat.Builder(this, "gps_tracking")
            .setSmallIcon(R.drawable.push_logo)
            .setColor(ContextCompat.getColor(this, R.color.notification_color))
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.notification_gps_tracking_text))
            .setStyle(NotificationCompat.BigTextStyle())
            .setContentIntent(launchIntent)
            .build()
    }

    /**
     * Stop the service if [loop] is of type [TimingLoopType.FINISH].
     */
    fun stopOnFinish(loop: TimingLoop) {
        if (loop.type == TimingLoopType.FINISH) {
            AppLogger.log("Timeline is type FINISH. Stopping service.")

            // Same shutdown steps as the "action_stop_service" branch of onStartCommand: remove
            // updates first so no further fix arrives, then stop and clear the flag.
            locationClient.value.removeLocationUpdates(locationCallback)
            stopSelf()
            runningState.value = false
        }
    }

    enum class Type {
        DISTANCE, TIMELINE
    }

    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        // Returns a plain Binder with no interface, so a bound client gets no methods to call.
        return Binder()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // A null intent has no action, so it takes the start branch with participant and race id
        // -1.
        return when (intent?.action) {
            "action_stop_service" -> {
                locationClient.value.removeLocationUpdates(locationCallback)
                stopSelf()
                runningState.value = false
                START_NOT_STICKY
            }
            else -> {
                participantId = intent?.getLongExtra("participant_id", -1L) ?: -1L
                val raceId = intent?.getLongExtra("race_id", -1L) ?: -1L

                // Blocks the calling thread until StartTrackingAction finishes, so its work is
                // done before the notification is posted and location updates begin.
                runBlocking {
                    StartTrackingAction(this@GpsTrackingService, raceId, intent)()
                }

                startForeground(1337, createNotification())

                // Asks for a fix every 5000 ms and accepts them as often as every 2500 ms.
                val request = LocationRequest.create().apply {
                    interval = 5000L
                    fastestInterval = 5000L / 2
                    priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                }
                // Callbacks are delivered on the main looper, the same thread that runs
                // onStartCommand.
                locationClient.value.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())

                runningState.value = true
                // If the process is killed, the system restarts the service and redelivers this
                // intent, so the participant and race id come back.
                START_REDELIVER_INTENT
            }
        }
    }
}
