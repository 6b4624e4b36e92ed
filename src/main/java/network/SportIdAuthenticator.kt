/*
 * Answers OkHttp authentication challenges by refreshing the stored SportID token and retrying the
 * request. authenticate is synchronized, so concurrent failures queue up. Only a request still
 * carrying the token from t0_2.c() triggers refreshSession, and later callers just retry with the
 * current token. refreshSession calls refreshToken synchronously and either stores the new token
 * or logs out.
 */
package network

import androidx.fragment.app.t0_2
import callback.SportIdCallbacks
import app.login.callbacks.AppDi
import ext.editPreferences
import kotlinx.coroutines.runBlocking
import logging.AppLogger
import nu.veldezo.sportid.data.model.AuthToken
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import repository.SportIdRepository
import kotlin.LazyThreadSafetyMode

class SportIdAuthenticator : Authenticator, KoinComponent {

    private val serviceHolder: SportIdRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        // Returning null tells OkHttp not to retry, so the failing response reaches the caller.
        if (!t0_2.f()) {
            AppLogger.log("AUTHENTICATOR: Not logged in with SportID")
            return null
        }

        // For "Bearer abc" the comparison uses "abc"; a request with no Authorization header skips
        // the refresh.
        t0_2.c()?.let { token ->
            response.request.header("Authorization")?.substringAfter("Bearer")?.trim()?.let { authHeader ->
                if (authHeader == token.access_token) {
                    // Refresh session
                    AppLogger.log("AUTHENTICATOR: Tokens match, start refresh")
                    refreshSession()
                }
            }
        }

        return response.request.newBuilder()
            .apply {
                // Read again instead of reusing the first value, since refreshSession may have
                // replaced the stored token.
                t0_2.c()?.let { newToken ->
                    header("Authorization", "Bearer ${newToken.access_token}")
                }
            }
            .build()
    }

    fun refreshSession() {
        t0_2.a.getString("token", null)?.let { tokenJson ->
            t0_2.c
                .adapter(AuthToken::class.java)
                .fromJson(tokenJson)
        }?.let { token ->
            val symbol = with(serviceHolder.authService) {
                // execute() blocks the calling thread, because authenticate cannot suspend.
                refreshToken(mapOf(
                    "token" to token.access_token,
                    "refresh_token" to token.refresh_token
                ))
            }.execute()

            if (symbol.isSuccessful) {
                AppLogger.log("AUTHENTICATOR: Refresh succeeded")
                val newToken = symbol.body()?.authToken
                // If the body or its authToken is null, null is written under "token".
                t0_2.a.editPreferences(true) {
                    putString("token", newToken?.let { t0_2.c.adapter(AuthToken::class.java).toJson(it) })
                }
            } else {
                AppLogger.log("AUTHENTICATOR: Refresh failed, logging out")
                // runBlocking lets this blocking callback call the suspending logout.
                runBlocking {
                    SportIdCallbacks.listener?.logout(false)
                }
            }
        }
    }

    override fun getKoin(): Koin = AppDi.koin()
}
