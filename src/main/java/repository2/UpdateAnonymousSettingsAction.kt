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

// Sends the changed settings to the service, then stores the returned settings for the current event.
@DebugMetadata(
  sourceFile = "SettingsRepository.kt",
  lineNumbers = [39, 40],
  methodName = "invokeSuspend",
  className = "nu.veldezo.event_core.data.repository.SettingsRepository\$updateAnonymousSettings\$2"
)
/**
 * Sends only the entries in updates; label then tracks progress: 0 patches, 1 resumes with the
 * returned settings, 2 resumes after the insert.
 */
class UpdateAnonymousSettingsAction(
  val repository: SettingsRepository,
  val updates: Map<String, Boolean>,
  completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Continuation<*>, Any?> {
  var result: Any? = null
  var label: Int = 0

  override fun create(completion: Continuation<*>): Continuation<Unit> {
    return UpdateAnonymousSettingsAction(this.repository, this.updates, completion as Continuation<Any?>) as Continuation<Unit>
  }

  override fun invoke(completion: Continuation<*>): Any? {
    return UpdateAnonymousSettingsAction(this.repository, this.updates, completion as Continuation<Any?>)
      .invokeSuspend(Result.success(Unit))
  }

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    val coroutineSuspended = COROUTINE_SUSPENDED
    val response: Any?
    when (this.label) {
      0 -> {
        result.throwOnFailure()
        // Set before patching so a suspended request resumes at step 1 and is not sent twice.
        this.label = 1
        response = this.repository.settingsService
          .patchEventSettings(this.updates, AppTheme.eventId(), this)
        if (response === coroutineSuspended) {
          return coroutineSuspended
        }
      }
      1 -> {
        // A failed patch is rethrown here, so this run stores nothing.
        result.throwOnFailure()
        response = result.getOrNull()
      }
      2 -> {
        result.throwOnFailure()
        return this.result
      }
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }

    val eventSettings: EventSettings = response as EventSettings
    val anonymousSettingsDao: AnonymousSettingsDao = this.repository.anonymousSettingsDao
    // The full settings returned by the service are stored, not just the changed keys.
    val anonymousSettings = AnonymousSettings(AppTheme.eventId(), eventSettings)
    // Kept so step 2 returns the same settings once the insert resumes.
    this.result = response
    this.label = 2
    return if (anonymousSettingsDao.insert(anonymousSettings, this) === coroutineSuspended) {
      coroutineSuspended
    } else {
      response
    }
  }
}
