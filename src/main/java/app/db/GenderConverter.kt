package app.db

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.squareup.moshi.Moshi
import nu.veldezo.shared.data.model.Gender

/** Stores a [Gender] as the JSON text that the app's [moshi] writes for it (as the API sends it). */
@ProvidedTypeConverter
class GenderConverter(private val moshi: Moshi) {

    @TypeConverter
    fun fromGender(gender: Gender?): String? = gender?.let { moshi.adapter(Gender::class.java).toJson(it) }

    @TypeConverter
    fun toGender(value: String?): Gender? = value?.let { moshi.adapter(Gender::class.java).fromJson(it) }
}
