/*
 * Drives the login screen, opened from the settings, against a stub server whose accounts each
 * test seeds. A correct password finishes the screen with RESULT_OK and opens one session. The
 * settings then show log out instead of log in. A wrong password keeps the screen open with no
 * session. The forgot-password form refuses an unknown address and records a reset only for an
 * existing one. Each test closes its AppUnderTest through use.
 */
package nu.veldezo.sportid.login

import android.app.Activity
import android.widget.EditText
import app.start.AppUnderTest
import events.tracx.rekordlopet.R
import nu.veldezo.sportid.password.forgot.ForgotPasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /** Opens the login screen from the settings. */
    private fun openLogin(app: AppUnderTest): LoginActivity {
        val main = app.openSettings()
        app.click(main.getString(R.string.settings_button_log_in))
        // nextStartedActivity takes the intent that the settings click started, and open builds
        // the login activity from it.
        return app.open(LoginActivity::class.java, shadowOf(app.app).nextStartedActivity)
    }

    /** Opens the login screen from the settings, types [email] and [password] and logs in. */
    private fun logIn(app: AppUnderTest, email: String, password: String): LoginActivity {
        val login = openLogin(app)
        login.findViewById<EditText>(R.id.email_input)!!.setText(email)
        login.findViewById<EditText>(R.id.password_input)!!.setText(password)
        login.findViewById<android.view.View>(R.id.login_button)!!.performClick()
        // Lets the login request and its reply finish before the caller asserts.
        app.settle()
        return login
    }

    @Test
    fun aRegisteredAccountLogsInAndTheSettingsShowTheAccountAtOnce() = AppUnderTest().use { app ->
        app.server.accounts["lena@example.com"] = mutableMapOf("email" to "lena@example.com", "password" to "secret12")

        val login = logIn(app, "lena@example.com", "secret12")

        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        // The session map's values are the e-mail addresses, so this checks that exactly one
        // session was opened, and for this account.
        assertEquals(listOf("lena@example.com"), app.server.sessions.values.toList())
        // After returning to the settings, the log-out button must already show, without the
        // settings being opened again.
        app.returnFromTop()
        // The screen's texts are the failure message, so a failing run shows what was displayed.
        assertTrue(app.texts().toString(), app.texts().contains(login.getString(R.string.settings_button_log_out)))
        assertFalse(app.texts().contains(login.getString(R.string.settings_button_log_in)))
    }

    @Test
    fun aWrongPasswordKeepsTheScreenOpen() = AppUnderTest().use { app ->
        app.server.accounts["lena@example.com"] = mutableMapOf("email" to "lena@example.com", "password" to "secret12")

        val login = logIn(app, "lena@example.com", "wrong-secret")

        assertTrue(!login.isFinishing)
        assertTrue(app.server.sessions.isEmpty())
        // The server's refusal text is shown on the login screen itself.
        assertTrue(app.texts().toString(), app.texts().contains("Wrong e-mail address or password"))
    }

    @Test
    fun aForgottenPasswordIsResetByMailToTheTypedAddress() = AppUnderTest().use { app ->
        app.server.accounts["lena@example.com"] = mutableMapOf("email" to "lena@example.com", "password" to "secret12")

        openLogin(app).findViewById<android.view.View>(R.id.forgot_password_button)!!.performClick()
        app.settle()
        val reset = app.open(ForgotPasswordActivity::class.java, shadowOf(app.app).nextStartedActivity)
        // An address without an account is refused on the form, which stays open.
        reset.findViewById<EditText>(R.id.email_input)!!.setText("noone@example.com")
        reset.findViewById<android.view.View>(R.id.reset_button)!!.performClick()
        app.settle()
        // The refusal for an address with no account is shown while the form stays open.
        assertTrue(app.texts().toString(), app.texts().contains("No account with this e-mail address"))
        assertFalse(reset.isFinishing)

        reset.findViewById<EditText>(R.id.email_input)!!.setText("lena@example.com")
        reset.findViewById<android.view.View>(R.id.reset_button)!!.performClick()
        app.settle()

        // Only the second, registered address reaches the server's reset list; the refused one
        // adds nothing.
        assertEquals(listOf("lena@example.com"), app.server.passwordResets)
        assertTrue(reset.isFinishing)
    }
}
