// SuspendLambda, DebugMetadata and throwOnFailure are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package repository2

import app.room.dao.AnonymousSettingsDao
import app.room.entity.AnonymousSettings
import app.theme.AppTheme
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import nu.veldezo.event_core.data.model.EventSettings

// Sends the settings to the service, then stores the returned settings for the current event.
@DebugMetadata(
  sourceFile = "SettingsRepository.kt",
  lineNumbers = [31, 32],
  methodName = "invokeSuspend",
  className = "nu.veldezo.event_core.data.repository.SettingsRepository\$sendAnonymousSettings\$2"
)
/**
 * label tracks progress: 0 calls the service, 1 resumes with its reply, 2 resumes after the local
 * insert.
 */
class SendAnonymousSettingsAction(
  val repository: SettingsRepository,
  val settings: EventSettings,
  completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Continuation<*>, Any?> {
  var result: Any? = null
  var label: Int = 0

  override fun create(completion: Continuation<*>): Continuation<Unit> {
    return SendAnonymousSettingsAction(this.repository, this.settings, completion as Continuation<Any?>) as Continuation<Unit>
  }

  override fun invoke(completion: Continuation<*>): Any? {
    // Builds a new instance on every call, so each run starts at label 0.
    return SendAnonymousSettingsAction(this.repository, this.settings, completion as Continuation<Any?>)
      .invokeSuspend(Result.success(Unit))
  }

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    val coroutineSuspended = COROUTINE_SUSPENDED
    val response: Any?
    when (this.label) {
      0 -> {
        result.throwOnFailure()
        // Set before the call so a suspended request resumes at step 1 without sending again.
        this.label = 1
        response = this.repository.settingsService
          .updateEventSettings(this.settings, AppTheme.eventId(), this)
        if (response === coroutineSuspended) {
          return coroutineSuspended
        }
      }
      1 -> {
        // A failed request is rethrown here, so nothing is stored locally.
        result.throwOnFailure()
        response = result.getOrNull()
      }
      2 -> {
        result.throwOnFailure()
        return this.result
      }
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }

    val eventSettings = response as EventSettings
    val anonymousSettingsDao: AnonymousSettingsDao = this.repository.anonymousSettingsDao
    val anonymousSettings = AnonymousSettings(AppTheme.eventId(), eventSettings)
    // Kept so step 2 returns the service reply once the insert resumes.
    this.result = response
    this.label = 2
    // The insert's return value is ignored; the caller always gets the service reply.
    return if (anonymousSettingsDao.insert(anonymousSettings, this) === coroutineSuspended) {
      coroutineSuspended
    } else {
      response
    }
  }
}
