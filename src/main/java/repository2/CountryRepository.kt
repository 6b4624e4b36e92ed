package repository2

import app.api.CountryService

/**
 * Repository to access [CountryService]
 */
class CountryRepository(val countryService: CountryService)
