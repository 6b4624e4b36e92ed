package app.observers

import nu.veldezo.event_core.feature.email_validation.EmailValidationViewModel
import users.UserLookup

/**
 * Body of `EmailValidationViewModel.resendEmail`. Calls `awaitSession()`
 * first, then looks up the user for the given email. If a user is found,
 * `emailSent` is set to true. Ends with `refreshState()`.
 */
suspend fun resendEmailCoroutine(model: EmailValidationViewModel, email: String) {
    model.awaitSession()
    // When no user matches the email, emailSent keeps its previous value, but refreshState still
    // runs.
    UserLookup.find(email)?.let { model.emailSent.value = true }
    model.refreshState()
}
