/*
 * The two genders, each with its wire key and the string resource naming it.
 */
package nu.veldezo.shared.data.model

import androidx.annotation.StringRes
import com.squareup.moshi.Json
import events.tracx.rekordlopet.R

enum class Gender(val key: String, @StringRes val translatedName: Int) {
    @Json(name = "male")
    MALE("male", R.string.gender_male),

    @Json(name = "female")
    FEMALE("female", R.string.gender_female),
}
