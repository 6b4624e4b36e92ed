package users

import app.login.callbacks.AppDi
import nu.veldezo.sportid.data.model.User
import repository.SportIdRepository

/**
 * Accounts by e-mail address, from the account API: its resend endpoint mails the validation
 * link again to the account with the address and answers with that account.
 */
object UserLookup {
    suspend fun find(email: String): User? =
        AppDi.koin().get<SportIdRepository>().authService.resendVerificationEmail(mapOf("email" to email))
}
