package repository

import network.AuthApi

/**
 * The account API, for the session refresh and the account screens.
 */
class SportIdRepository(val authService: AuthApi)
