/*
 * Gathers static helpers in one object. a builds a TypeCheckerState from its arguments, b renders
 * a type and its chain of declaring descriptors as text, and d combines two filter chains that
 * share one root. get reads the current value from FlagHolder.
 */
package kotlin.reflect.jvm.internal.impl.types.checker

import callbacks.ItemClickCallback
import core.FlagHolder
import descriptor.DescriptorNode
import filters.FilterChains
import filters.LeftFilter
import filters.RightFilter
import filters.RootFilter
import render.NameRenderer
import support.FlagRegistry
import support.FlagValue
import support.ValueSupplier

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState
import kotlin.reflect.jvm.internal.impl.types.r0_2

object s_2 : ValueSupplier {

    /**
     * Refers to the object itself so that callers can reach it through a static field.
     */
    @JvmField
    val m: s_2 = this

    /**
     * Passes its five arguments to TypeCheckerState unchanged and in the same order.
     */
    @JvmStatic
    fun a(
        supertypesDeep: Boolean,
        allowedSuperType: Boolean = true,
        typeSystemContext: a_2 = n_2.m,
        kotlinTypePreparator: c_2 = c_2.a_2.m,
        kotlinTypeRefiner: d_2 = d_2.a_2.m
    ): TypeCheckerState {
        return TypeCheckerState(
            supertypesDeep,
            allowedSuperType,
            typeSystemContext,
            kotlinTypePreparator,
            kotlinTypeRefiner
        )
    }

    @JvmStatic
    fun b(type: r0_2): String {
        // Writes one newline-terminated line per fact: three for the type, then two for each
        // descriptor.
        val builder = StringBuilder()

        "type: $type".c(builder)
        "hashCode: ${type.hashCode()}".c(builder)
        "javaClass: ${type::class.java.canonicalName}".c(builder)

        var declaredDescriptor: DescriptorNode? = type.z()
        // Climbs from z() through parent() until it reaches null, so an empty chain adds no lines.
        while (declaredDescriptor != null) {
            "fqName: ${NameRenderer.shared.fqNameOf(declaredDescriptor)}".c(builder)
            "javaClass: ${declaredDescriptor::class.java.canonicalName}".c(builder)
            declaredDescriptor = declaredDescriptor.parent()
        }

        return builder.toString()
    }

    @JvmStatic
    fun d(): ItemClickCallback {
        val root = RootFilter.instance
        // Both chains start from the same root filter, one ending in the left filter and one in
        // the right.
        return FilterChains.join(
            arrayOf<ItemClickCallback>(
                FilterChains.of(root, LeftFilter.instance),
                FilterChains.of(root, RightFilter.instance)
            )
        )
    }

    override fun get(): Any? {
        val longFlag: FlagValue<Long> = FlagRegistry.longFlag
        return FlagHolder.instance.flags.current().read()
    }

    @JvmStatic
    fun String.c(builder: StringBuilder): StringBuilder {
        builder.append(this)
        builder.append('\n')
        return builder
    }
}
