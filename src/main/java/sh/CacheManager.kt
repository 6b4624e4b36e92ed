package sh

import androidx.fragment.app.t0_2
import ext.editPreferences

/**
 * Clears the account (SportID) session that t0_2 keeps, which signs the user out of the account.
 */
object CacheManager {

    /** Removes the stored token and bare access token; [commit] writes at once instead of in the background. */
    fun clear(commit: Boolean) {
        t0_2.a.editPreferences(commit) {
            remove("token")
            remove("access_token")
        }
    }
}
