package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Modifier
import java.lang.reflect.Type

/**
 * Reads and writes Kotlin classes through their constructors and properties (moshi-kotlin).
 * Abstract and sealed classes are left to the factories after this one, which pick the subtype.
 */
class JsonAdapterFactory : JsonAdapter.Factory {
    private val kotlinFactory = KotlinJsonAdapterFactory()

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = Types.getRawType(type)
        if (!rawType.isAnnotationPresent(Metadata::class.java)) return null
        if (rawType.isEnum || rawType.isInterface || Modifier.isAbstract(rawType.modifiers)) return null
        return kotlinFactory.create(type, annotations, moshi)
    }
}
