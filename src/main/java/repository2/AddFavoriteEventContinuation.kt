// ContinuationImpl and DebugMetadata are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package repository2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata
import nu.veldezo.event_core.data.model.Event

// Holds the state of EventRepository.addFavoriteEvent between its suspension points.
@DebugMetadata(
  sourceFile = "EventRepository.kt",
  lineNumbers = [130, 131, 132],
  methodName = "addFavoriteEvent",
  className = "nu.veldezo.event_core.data.repository.EventRepository"
)
class AddFavoriteEventContinuation(
  val repository: EventRepository,
  completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  var firstLocal: Any? = null
  var secondLocal: Any? = null
  var event: Event? = null
  var result: Result<*>? = null
  var label: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    // The resume value is stored on this object before addFavoriteEvent is re-entered with it.
    this.result = result
    // OR with Int.MIN_VALUE sets only the sign bit, so the step survives in the low bits: label 1
    // becomes Int.MIN_VALUE + 1.
    this.label = this.label or Int.MIN_VALUE
    return EventRepository.addFavoriteEvent(this.repository, 0L, this)
  }
}
