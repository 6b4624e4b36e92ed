/*
 * Stand-in for the country-data library (nl.darkbyte.country_data), which no registry here
 * serves: thrown when country data is read before it has been loaded.
 */
package nl.darkbyte.country_data.exception

class CountryDataException : RuntimeException("Country data has not been loaded")
