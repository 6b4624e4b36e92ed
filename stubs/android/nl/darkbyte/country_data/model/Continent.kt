/*
 * Stand-in for the country-data library (nl.darkbyte.country_data), which no registry here
 * serves: the continents it files countries under; UNIVERSE holds what belongs to none.
 */
package nl.darkbyte.country_data.model

import com.squareup.moshi.Json

enum class Continent(val id: String, val title: String) {
    @Json(name = "AF")
    AFRICA("AF", "Africa"),

    @Json(name = "AN")
    ANTARCTICA("AN", "Antarctica"),

    @Json(name = "AS")
    ASIA("AS", "Asia"),

    @Json(name = "EU")
    EUROPE("EU", "Europe"),

    @Json(name = "NA")
    NORTH_AMERICA("NA", "North America"),

    @Json(name = "OC")
    OCEANIA("OC", "Oceania"),

    @Json(name = "SA")
    SOUTH_AMERICA("SA", "South America"),

    @Json(name = "XX")
    UNIVERSE("XX", "Universe"),
}
