package repository2

import app.api.SelfieService

/**
 * Repository to access [SelfieService]
 */
class SelfieRepository(val selfieService: SelfieService)
