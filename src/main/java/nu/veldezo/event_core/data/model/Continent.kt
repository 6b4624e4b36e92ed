package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/** A continent as the countries endpoint names it, e.g. ?continent=EU. */
enum class Continent(val code: String) {
    @Json(name = "EU")
    EUROPE("EU"),

    @Json(name = "AF")
    AFRICA("AF"),

    @Json(name = "AS")
    ASIA("AS"),

    @Json(name = "NA")
    NORTH_AMERICA("NA"),

    @Json(name = "SA")
    SOUTH_AMERICA("SA"),

    @Json(name = "OC")
    OCEANIA("OC"),
}
