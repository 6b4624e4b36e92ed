package androidx.fragment.app

import android.content.Context
import android.content.SharedPreferences
import app.prefs.AppPreferences
import com.squareup.moshi.Moshi
import nu.veldezo.sportid.data.model.AuthToken

/**
 * The account (SportID) session: its own preferences hold the token as JSON under "token".
 */
object t0_2 {
    /** The session's preferences. */
    lateinit var a: SharedPreferences

    /** Reads and writes the stored token. */
    @JvmField
    var c: Moshi = Moshi.Builder().build()

    /** The app's default preferences, which also back up the profile's unique_identifier. */
    @JvmStatic
    val b: SharedPreferences
        get() = AppPreferences.defaultPreferences

    @JvmStatic
    val shouldBackupPreferences: SharedPreferences
        get() = b

    fun init(context: Context, moshi: Moshi) {
        a = context.getSharedPreferences("sportid", Context.MODE_PRIVATE)
        c = moshi
    }

    /** The stored token, or null when none is stored or it can't be read. */
    @JvmStatic
    fun b(): AuthToken? = if (!this::a.isInitialized) null else a.getString("token", null)?.let {
        runCatching { c.adapter(AuthToken::class.java).fromJson(it) }.getOrNull()
    }

    @JvmStatic
    fun c(): AuthToken? = b()

    /** A bare access token stored without a session, used when no token is stored. */
    @JvmStatic
    fun d(): String? = if (!this::a.isInitialized) null else a.getString("access_token", null)

    /** Whether the user has an anonymous (device) profile and no account session. */
    @JvmStatic
    fun e(): Boolean = !f() && b.getString("unique_identifier", null) != null

    /** Whether the user is logged in with an account. */
    @JvmStatic
    fun f(): Boolean = b() != null
}
