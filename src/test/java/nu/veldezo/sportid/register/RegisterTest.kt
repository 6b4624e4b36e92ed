/*
 * Drives the register form, opened from the settings, against the stub server. An address that
 * already has an account is refused with the account API's message and leaves the form open. A
 * ten-year-old is refused until the age-permission box is ticked, and is then registered with
 * RESULT_OK.
 */
package nu.veldezo.sportid.register

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import app.start.AppUnderTest
import events.tracx.rekordlopet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class RegisterTest {

    /** Opens the register form from the settings. */
    private fun openRegister(app: AppUnderTest): RegisterActivity {
        val main = app.openSettings()
        app.click(main.getString(R.string.settings_button_register))
        return app.open(RegisterActivity::class.java, shadowOf(app.app).nextStartedActivity)
    }

    @Test
    fun anAddressWithAnAccountIsRefusedWithTheAccountApisMessage() = AppUnderTest().use { app ->
        app.server.accounts["noa@example.com"] = mutableMapOf("email" to "noa@example.com", "password" to "secret12")
        val register = openRegister(app)
        // A local helper that types into an EditText on this form, found by id.
        fun type(id: Int, text: String) = register.findViewById<EditText>(id)!!.setText(text)
        type(R.id.first_name_input, "Noa")
        type(R.id.last_name_input, "Berg")
        // Dates are typed as dd-MM-yyyy, the pattern the second test formats with.
        type(R.id.date_of_birth_input, "01-02-1990")
        type(R.id.email_input, "noa@example.com")
        type(R.id.password_input, "secret12")
        register.findViewById<CheckBox>(R.id.terms_checkbox)!!.isChecked = true

        register.findViewById<View>(R.id.register_button)!!.performClick()
        app.settle()

        assertTrue(app.texts().toString(), app.texts().contains("E-mail address already registered"))
        // The terms box is ticked, so the terms error is absent, and the refusal must come from
        // the server rather than the form's own checks.
        assertFalse(app.texts().contains(register.getString(R.string.register_terms_and_conditions_error_required)))
        assertFalse(register.isFinishing)
    }

    @Test
    fun anUnder13IsRegisteredOnlyWithTheAgePermission() = AppUnderTest().use { app ->
        val register = openRegister(app)
        fun type(id: Int, text: String) = register.findViewById<EditText>(id)!!.setText(text)
        type(R.id.first_name_input, "Noa")
        type(R.id.last_name_input, "Berg")
        // A birth date exactly 10 years before today, which is under 13.
        type(R.id.date_of_birth_input, LocalDate.now().minusYears(10).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")))
        type(R.id.email_input, "noa@example.com")
        type(R.id.password_input, "secret12")
        register.findViewById<CheckBox>(R.id.terms_checkbox)!!.isChecked = true

        register.findViewById<View>(R.id.register_button)!!.performClick()
        app.settle()
        // The first submit is stopped on the form by the missing age permission, so no account
        // reaches the server.
        assertTrue(app.texts().toString(), app.texts().contains(register.getString(R.string.register_age_condition_required)))
        assertTrue(app.server.accounts.isEmpty())

        // The same filled form is sent again with only the permission box added, and this time it
        // creates the account.
        register.findViewById<CheckBox>(R.id.age_permission_checkbox)!!.isChecked = true
        register.findViewById<View>(R.id.register_button)!!.performClick()
        app.settle()
        assertEquals("Noa", app.server.accounts["noa@example.com"]?.get("first_name"))
        assertTrue(register.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(register).resultCode)
    }
}
