/*
 * Holds two untyped payloads, mField and mArgs, plus an integer tag in resolver, and each
 * constructor fixes what kind of object goes in each slot. Each method casts the slots to the
 * types it expects, so it only works on an instance built by the matching constructor; any other
 * instance fails with ClassCastException. continueWith uses the tag to pick one of three task
 * follow-ups. bindTo binds SQL arguments, and prepare builds a transaction value.
 * resolveClassDescriptor finds a class through a package provider, and processMaps runs two
 * ordered maps of callables.
 */
package app.runtime

import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.SurfaceHolder

import androidx.fragment.app.k0_2

import cache.ResolverCache

import core.AlertDialogListeners
import core.ContextValue
import core.Invocable
import core.Scope
import core.SettingsDao
import core.Value

import descriptor.ClassNode

import dispatch.DispatchContinuation
import dispatch.IntentDispatcher
import dispatch.RequestTracker

import lookup.JavaPackage

import model.JavaClassModel

import packages.PackageProvider

import platform.ApiCheck

import rpc.ResultDao
import rpc.RpcClient

import script.ExecutionContext

import support.CollectionUtils

import tasks.ContinuationListener
import tasks.PendingTask
import tasks.PendingTaskImpl
import tasks.TaskContinuation

import util.Conversions

import java.util.Collections
import java.util.TreeMap
import java.util.concurrent.Executor

import kotlin.collections.p
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind

/**
 * The resolver tag is read only by continueWith; the other methods rely on the slot types alone.
 */
class TaskAdapter(var mField: Any?, var mArgs: Any?, var resolver: Int) : SqlQuery, TaskContinuation, SettingsDao {

    /**
     * Swaps the argument order so the string key lands in mField and args in mArgs, which is the
     * layout the else branch of continueWith reads.
     */
    constructor(args: Any?, key: String?, resolver: Int) : this(key as Any?, args, resolver)

    /**
     * Both strings are stored as is with tag 1; getValue later returns the first one.
     */
    constructor(
        notify: String = "https://notify.bugsnag.com",
        sessions: String = "https://sessions.bugsnag.com"
    ) : this(notify as Any, sessions as Any, 1)

    /**
     * Two empty TreeMaps with tag 4 for processMaps, whose loops visit keys in ascending order.
     */
    constructor() : this(TreeMap<Int, Invocable>(), TreeMap<Int, Invocable>(), 4)

    /**
     * A null holder is rejected here rather than failing later on a cast.
     */
    constructor(surfaceHolder: SurfaceHolder?) : this(
        surfaceHolder ?: throw IllegalArgumentException("surfaceHolder may not be null"),
        null as Any?,
        9
    )

    constructor(surfaceTexture: SurfaceTexture?) : this(
        null,
        surfaceTexture ?: throw IllegalArgumentException("surfaceTexture may not be null"),
        9
    )

    /**
     * Pairs the provider with ResolverCache.EMPTY, which is the value resolveClassDescriptor casts
     * mArgs to for source classes.
     */
    constructor(packageProvider: PackageProvider) : this(packageProvider, ResolverCache.EMPTY, 10)

    constructor(notifyApiOrigin: String?) : this(notifyApiOrigin as Any?, null as Any?, 0)

    override fun getValue(): String? {
        // Throws ClassCastException if mField holds a non-String, for example the TreeMap from the
        // no-argument constructor.
        return mField as String?
    }

    override fun continueWith(task: PendingTask<*>): Any? {
        // Tags 2 and 6 have their own branches; every other tag, including 0, 1, 4, 9 and 10,
        // takes the tracker branch.
        when (resolver) {
            2 -> {
                val msg = mField as RpcClient
                val options = mArgs as Bundle
                // The resend path runs only for a successful task whose Bundle result contains the
                // "google.messenger" key; otherwise the original task is returned unchanged.
                if (task.succeeded()) {
                    val data = task.result() as Bundle?
                    if (data != null && data.containsKey("google.messenger")) {
                        val resolvedFuture = msg.send(options) as PendingTaskImpl<Bundle>
                        // This executor runs each Runnable immediately on the calling thread.
                        val executor = Executor { r: Runnable -> r.run() }
                        val fail = ResultDao.instance
                        val resultValue = PendingTaskImpl<Bundle>()
                        // The listener is attached before flush() is called, and resultValue, not
                        // resolvedFuture, is handed back to the caller.
                        resolvedFuture.listeners.add(ContinuationListener(executor, fail, resultValue, 1))
                        resolvedFuture.flush()
                        return resultValue
                    }
                }
                return task
            }
            6 -> {
                val context = mField as Context
                val intent = mArgs as Intent
                val instance = IntentDispatcher.lock
                // Because && short-circuits, the Int cast of the result happens only when
                // ApiCheck.isAvailable() is true.
                return if (ApiCheck.isAvailable() && task.result() as Int == 402) {
                    IntentDispatcher.dispatch(context, intent)
                        .chain({ runnable: Runnable -> runnable.run() }, DispatchContinuation.instance)
                } else task
            }
            else -> {
                val tracker = mArgs as RequestTracker
                val key = mField as String
                // Removing the key and returning both happen while holding the tracker's monitor,
                // and the return releases it.
                synchronized(tracker) {
                    tracker.pending.remove(key)
                    return task
                }
            }
        }
    }

    /**
     * A null mArgs binds nothing; for example, arrayOf("a", 5, null) gives bindString(1, "a"),
     * bindLong(2, 5L) and bindNull(3).
     */
    override fun bindTo(d: SqlStatement) {
        // Statement parameters are 1-based
        (mArgs as Array<Any?>?)?.forEachIndexed { index, args ->
            when (args) {
                // Float is widened to double; Int, Short and Byte are widened to long; Boolean
                // becomes 1L or 0L.
                null -> d.bindNull(index + 1)
                is ByteArray -> d.bindBlob(index + 1, args)
                is Float -> d.bindDouble(index + 1, (args as Float).toDouble())
                is Double -> d.bindDouble(index + 1, args as Double)
                is Long -> d.bindLong(index + 1, args as Long)
                is Int -> d.bindLong(index + 1, (args as Int).toLong())
                is Short -> d.bindLong(index + 1, (args as Short).toLong())
                is Byte -> d.bindLong(index + 1, (args as Byte).toLong())
                is String -> d.bindString(index + 1, args as String?)
                is Boolean -> d.bindLong(index + 1, if (args as Boolean) 1L else 0L)
                else -> {
                    throw IllegalArgumentException(
                        "Cannot bind $args at index ${index + 1} " +
                                "Supported types: null, byte[], float, double, long, int, short, byte, string"
                    )
                }
            }
        }
    }

    /**
     * Calls l() on the k0_2 in mArgs, passes the mField string and tr to p on the result, and
     * returns that result rather than mArgs.
     */
    override fun prepare(tr: Value): k0_2? {
        val txn = (mArgs as k0_2).l()
        txn.p(mField as String?, tr)
        return txn
    }

    /**
     * Runs the checks in order: source classes first, then nested classes through their outer
     * class, then a package lookup for top-level classes.
     */
    fun resolveClassDescriptor(javaClass: JavaClassModel): ClassNode? {
        var c: ClassNode? = null
        val classFqName = javaClass.fqName()
        if (classFqName != null) {
            // Source classes are answered by the resolver cache
            if (javaClass.originKind() == LightClassOriginKind.SOURCE) {
                // A source class with a fully qualified name always yields null; the cast only
                // checks that mArgs holds ResolverCache.Empty.
                mArgs as ResolverCache.Empty
                return null
            }
        }

        // Nested class: look it up in the scope of its outer class
        javaClass.outerClass()?.let { parentClass ->
            val parentDescriptor = resolveClassDescriptor(parentClass)
            // Looks up the simple name in the outer class's member scope; an unresolved outer
            // class or a non-ClassNode classifier gives null. The return exits the whole function,
            // so nested classes never reach the package lookup.
            val innerClass =
                parentDescriptor?.memberScope()?.findClassifier(javaClass.name(), NoLookupLocation.FROM_JAVA_LOADER)
            return (innerClass as? ClassNode)
        }

        if (classFqName == null) {
            return null
        }
        // Passes the list of packages that mField gives for e() of the name to p.l0, and treats
        // its result as an optional JavaPackage.
        val fragment = p.l0(
            CollectionUtils.toList((mField as PackageProvider).packagesFor(classFqName.e()))
        ) as JavaPackage?
        if (fragment != null) {
            // This local shadows the resolver field.
            val resolver = fragment.components.index
            c = resolver.findClass(javaClass.name(), javaClass)
        }
        return c
    }

    /**
     * Every call shares one ContextValue built from tokenizer, and the first map runs completely
     * before the second.
     */
    fun processMaps(d: k0_2, tokenizer: ExecutionContext) {
        val supportDb = ContextValue(tokenizer)
        for (index in (mField as TreeMap<Int, Invocable>).keys) {
            // The scope is snapshot before each call so that it can be rolled back afterwards.
            val savedScope = (tokenizer.scope as Scope).clone()
            val old = resolveVersion(d, (mField as TreeMap<Int, Invocable>)[index] as Invocable, supportDb)
            // A result of 2 or -1 restores the snapshot; -1 also covers any call that returns
            // something other than AlertDialogListeners.
            if (old == 2 || old == -1) tokenizer.scope = savedScope
        }

        for (index in (mArgs as TreeMap<Int, Invocable>).keys) {
            resolveVersion(d, (mArgs as TreeMap<Int, Invocable>)[index] as Invocable, supportDb)
        }
    }

    companion object {
        @JvmStatic
        fun resolveVersion(d: k0_2, migration: Invocable, uris: Value): Int {
            // The migration is called with d and a one-element list holding uris.
            val proxyResolverHost = migration.call(d, Collections.singletonList(uris))
            return if (proxyResolverHost is AlertDialogListeners) {
                // A numeric result is converted through Conversions.toInt, and any other result
                // becomes -1.
                Conversions.toInt(proxyResolverHost.numberValue())
            } else -1
        }
    }
}
