package repository

import androidx.fragment.app.t0_2
import ext.apiCall
import ext.editPreferences
import network.AuthApi
import nu.veldezo.sportid.data.model.AuthToken
import nu.veldezo.sportid.data.model.UserToken

/**
 * The account API, for the session refresh and the account screens.
 */
class SportIdRepository(val authService: AuthApi) {

    /** Signs in; the session's token is stored, so later requests carry it. */
    suspend fun login(email: String, password: String) = apiCall {
        authService.login(mapOf("email" to email, "password" to password)).also { saveSession(it) }
    }

    /** Creates the account from [fields] and signs in with it. */
    suspend fun register(fields: Map<String, Any>) = apiCall {
        authService.register(fields).also { saveSession(it) }
    }

    /** Has the account API mail a password reset to [email]. */
    suspend fun requestPasswordReset(email: String) = apiCall {
        authService.requestPasswordReset(mapOf("email" to email))
    }

    suspend fun updatePassword(currentPassword: String, newPassword: String) = apiCall {
        authService.updateUser(mapOf("current_password" to currentPassword, "password" to newPassword))
    }

    private fun saveSession(userToken: UserToken) {
        t0_2.a.editPreferences(true) {
            putString("token", userToken.authToken?.let { t0_2.c.adapter(AuthToken::class.java).toJson(it) })
        }
    }
}
