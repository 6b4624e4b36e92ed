package app.concurrency

import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.CoroutineContext

/**
 * Context element that handles exceptions of coroutines.
 */
public interface ExceptionHandler : CoroutineContext.Element {

    /**
     * A key to distinguish [ExceptionHandler] instances.
     */
    public companion object Key : CoroutineContext.Key<ExceptionHandler>

    /**
     * Handles [exception] in the given [context].
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    public fun handleException(context: CoroutineContext, exception: Throwable)
}
