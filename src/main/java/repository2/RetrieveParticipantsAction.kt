// SuspendLambda, DebugMetadata and throwOnFailure are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package repository2

import app.theme.AppTheme
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import nu.veldezo.shared.data.model.PagedCollection

// Searches participants through the service, then saves the returned page through the repository.
@DebugMetadata(
  sourceFile = "ParticipantsRepository.kt",
  lineNumbers = [64, 65],
  methodName = "invokeSuspend",
  className = "nu.veldezo.event_core.data.repository.ParticipantsRepository\$retrieveParticipants\$2"
)
/**
 * pageToken may be null and is passed to the service unchanged. label: 0 searches, 1 resumes with
 * the page, 2 resumes after saving.
 */
class RetrieveParticipantsAction(
  val repository: ParticipantRepository,
  val searchQuery: String,
  val pageToken: Long?,
  completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Continuation<*>, Any?> {
  var result: Any? = null
  var label: Int = 0

  override fun create(completion: Continuation<*>): Continuation<Unit> {
    return RetrieveParticipantsAction(this.repository, this.searchQuery, this.pageToken, completion as Continuation<Any?>) as Continuation<Unit>
  }

  override fun invoke(completion: Continuation<*>): Any? {
    return RetrieveParticipantsAction(this.repository, this.searchQuery, this.pageToken, completion as Continuation<Any?>)
      .invokeSuspend(Result.success(Unit))
  }

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    val coroutineSuspended = COROUTINE_SUSPENDED
    val response: Any?
    when (this.label) {
      0 -> {
        result.throwOnFailure()
        // Set before searching so a suspended request resumes at step 1 and is not repeated.
        this.label = 1
        response = this.repository.participantService
          .searchParticipants(AppTheme.eventId(), this.searchQuery, this.pageToken, this)
        if (response === coroutineSuspended) {
          return coroutineSuspended
        }
      }
      1 -> {
        // A failed search is rethrown here, so no participants are saved.
        result.throwOnFailure()
        response = result.getOrNull()
      }
      2 -> {
        result.throwOnFailure()
        return this.result
      }
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }

    val participantRepository: ParticipantRepository = this.repository
    // Only the page's data list is saved; the caller still receives the whole PagedCollection.
    val participants = (response as PagedCollection<*>).data
    // Kept so step 2 returns the full page once saving resumes.
    this.result = response
    this.label = 2
    return if (ParticipantRepository.saveParticipants(participantRepository, participants, this)
        === coroutineSuspended
    ) {
      coroutineSuspended
    } else {
      response
    }
  }
}
