package ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Observer that sets the current value of [source] on [mediator] after [delay] milliseconds,
 * cancelling the previously started job.
 */
class DebounceObserver<T>(
    private val job: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val delay: Long,
    private val mediator: MediatorLiveData<T>,
    private val source: LiveData<T>,
) : Observer<T> {
    /**
     * Each change cancels the pending job, so only a value followed by delay ms of quiet reaches
     * the mediator.
     */
    override fun onChanged(value: T) {
        job.element?.cancel()

        job.element = scope.launch {
            delay(delay)
            // Reads the source's latest value, not the one passed to onChanged.
            mediator.value = source.value
        }
    }
}
