package types

import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The reflection helpers of Moshi's [Types] that the converters use.
 */
object ParameterizedTypes {
    fun getRawType(type: Type): Class<*> = Types.getRawType(type)

    /** The element type of [type], a [contextRawType] collection, e.g. Shortcut for List<Shortcut>. */
    fun collectionElementType(type: Type, contextRawType: Class<*>): Type =
        Types.collectionElementType(type, contextRawType)

    fun newParameterizedType(rawType: Type, vararg typeArguments: Type): ParameterizedType =
        Types.newParameterizedType(rawType, *typeArguments)
}
