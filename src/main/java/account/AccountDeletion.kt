package account

import callback.SportIdCallbacks

/**
 * Removes the account from this device through the app's logout, which the app registers with
 * the account layer (SportIdCallbacks' listener); the profile is deleted on the server when asked.
 */
class AccountDeletion private constructor(private val listener: SportIdCallbacks.Listener) {

    suspend fun deleteAccount(deleteProfile: Boolean) = listener.logout(deleteProfile)

    companion object {
        /** None while the app has registered no logout. */
        val instance: AccountDeletion?
            get() = SportIdCallbacks.listener?.let(::AccountDeletion)
    }
}
