/*
 * Base for dispatchers stored in a coroutine context under ContinuationInterceptor.
 * interceptContinuation wraps each continuation in an h_2 tied to this dispatcher, and
 * releaseInterceptedContinuation later takes back that same object. The polymorphic get and
 * minusKey let either key find or remove this element.
 */
package app.concurrency

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey
import kotlin.reflect.jvm.internal.impl.builtins.jvm.s_2
import app.concurrency.e0_2
import app.concurrency.z1_2
import sc.h_2
import sc.j_2

/**
 * Base class of coroutine dispatchers, registered in a context under [ContinuationInterceptor].
 */
@OptIn(ExperimentalStdlibApi::class)
public abstract class Dispatcher : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
    /**
     * The safe cast makes a lookup by Dispatcher.Key return null when the context's interceptor is
     * not a Dispatcher.
     */
    public companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, Dispatcher>(
        ContinuationInterceptor,
        {
            it as? Dispatcher
        }
    )

    /**
     * True for every dispatcher except instances of z1_2.
     */
    public open fun isDispatchNeeded(context: CoroutineContext): Boolean = this !is z1_2

    /**
     * Returns a view of this dispatcher that uses at most [parallelism] threads.
     */
    public open fun limitedParallelism(parallelism: Int): Dispatcher {
        // parallelism is passed to s_2.i before the j_2 view over this dispatcher is built.
        s_2.i(parallelism)
        return j_2(this, parallelism)
    }

    /**
     * Dispatches execution of a runnable [block] in the given [context].
     */
    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    public final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        h_2(this, continuation)

    public final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        // Only continuations returned by interceptContinuation may come here; anything else fails
        // this cast with ClassCastException.
        val dispatched = continuation as h_2<*>
        dispatched.o()
    }

    /**
     * Polymorphic lookup, so both ContinuationInterceptor and Dispatcher.Key resolve to this
     * element.
     */
    public final override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        getPolymorphicElement(key)

    public final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        minusPolymorphicKey(key)

    override fun toString(): String = "${javaClass.simpleName}@${e0_2.h(this)}"
}
