// SuspendLambda, DebugMetadata and throwOnFailure are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package repository2

import app.theme.AppTheme
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import nu.veldezo.event_core.data.model.Participant

// Fetches one participant from the service, then saves it through the repository.
@DebugMetadata(
  sourceFile = "ParticipantsRepository.kt",
  lineNumbers = [27, 28],
  methodName = "invokeSuspend",
  className = "nu.veldezo.event_core.data.repository.ParticipantsRepository\$retrieveParticipant\$2"
)
/**
 * label tracks progress: 0 fetches the participant, 1 resumes with the fetched value, 2 resumes
 * after saving.
 */
class RetrieveParticipantAction(
  val repository: ParticipantRepository,
  val participantId: Long,
  completion: Continuation<Any?>?
) : SuspendLambda(1, completion), Function1<Continuation<*>, Any?> {
  var result: Any? = null
  var label: Int = 0

  override fun create(completion: Continuation<*>): Continuation<Unit> {
    return RetrieveParticipantAction(this.repository, this.participantId, completion as Continuation<Any?>) as Continuation<Unit>
  }

  override fun invoke(completion: Continuation<*>): Any? {
    // Each call builds a new instance starting at label 0, leaving this one untouched.
    return RetrieveParticipantAction(this.repository, this.participantId, completion as Continuation<Any?>)
      .invokeSuspend(Result.success(Unit))
  }

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    val coroutineSuspended = COROUTINE_SUSPENDED
    val response: Any?
    when (this.label) {
      0 -> {
        result.throwOnFailure()
        // Set before the call so a suspended fetch resumes at step 1 instead of fetching twice.
        this.label = 1
        response = this.repository.participantService
          .getParticipant(this.participantId, AppTheme.eventId(), this)
        if (response === coroutineSuspended) {
          return coroutineSuspended
        }
      }
      1 -> {
        // A failed fetch is rethrown here, and save is never reached.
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
    val participant: Participant = response as Participant
    // Stored so step 2 can return the participant after save resumes.
    this.result = response
    this.label = 2
    return if (participantRepository.save(participant, this) === coroutineSuspended) {
      coroutineSuspended
    } else {
      response
    }
  }
}
