/*
 * Drives the settings screens of the app through AppUnderTest under Robolectric and checks where
 * each choice lands: in the default preferences, in the server's profile, in an intent the app
 * starts, or in the texts on screen. Most tests reach settings with openSettings. The newsletter
 * and log-out tests first sign in and store a set-up profile through openSignedInSettings. After
 * each navigation or click that changes the screen, the tests call settle before they read views,
 * texts or requests.
 */
package nu.veldezo.event_core.feature.settings

import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import app.prefs.AppPreferences
import app.start.AppUnderTest
import events.tracx.rekordlopet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {

    /** Signs in a user whose set-up profile the server holds, and opens the settings through the profile tab. */
    private fun openSignedInSettings(app: AppUnderTest): nu.veldezo.event_core.feature.main.MainActivity {
        app.signIn()
        app.request("POST", "events/1/profile", """{"first_name":"Lena","event_settings":{"setup":true}}""")
        val main = app.openEvent(1)
        main.navController.navigate(R.id.profile)
        app.settle()
        main.navController.navigate(R.id.settingsFragment)
        app.settle()
        return main
    }

    /**
     * Enters a PIN one digit at a time by clicking the view that carries each digit's text, so
     * "1234" makes four clicks: "1", "2", "3", "4".
     */
    private fun typePin(app: AppUnderTest, pin: String) = pin.forEach { app.click(it.toString()) }

    @Test
    fun appearanceChoiceIsStoredAndShown() = AppUnderTest().use { app ->
        val main = app.openSettings()
        app.click(main.getString(R.string.settings_button_appearance))
        // The appearance dialog is opened by clicking the first EditText found in any window.
        app.windows().flatMap { app.views(it) }.first { it is android.widget.EditText }.performClick()
        app.settle()
        // The dialog's rows answer through their list, not as clickable views.
        val list = app.windows().flatMap { app.views(it) }.filterIsInstance<android.widget.ListView>().last()
        // Row, position and id are all 2. The stored value checked below shows that this third row
        // is the dark choice, MODE_NIGHT_YES.
        list.performItemClick(list.getChildAt(2), 2, 2L)
        app.settle()

        // The default of -1 makes a missing key fail the assertion instead of matching a stored
        // mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppPreferences.defaultPreferences.getInt("dark_mode_setting", -1))
        // The screen's texts are the assertion's message, so a failure prints what was shown.
        assertTrue(app.texts().toString(), app.texts().contains(main.getString(R.string.appearance_dark)))
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    fun privacyPolicyLinkIsLeftToTheBrowser() = AppUnderTest().use { app ->
        val main = app.openSettings()
        app.click(main.getString(R.string.settings_button_privacy_policy))

        // nextStartedActivity takes the next intent the app started from Robolectric's queue.
        val link = shadowOf(app.app).nextStartedActivity
        assertEquals("https", link.data?.scheme)
        // No activity in the test's package manager resolves the link, so no screen of the app
        // took the https intent.
        assertNull(app.app.packageManager.resolveActivity(link, 0))
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    fun aBugReportMailStartsWithTheAppsVersion() = AppUnderTest().use { app ->
        val main = app.openSettings()
        app.click(main.getString(R.string.settings_button_feedback))
        app.click(main.getString(R.string.feedback_report_bug))

        // The started intent carries the mail as its EXTRA_INTENT. The mail's EXTRA_TEXT must open
        // with the version line and its newline.
        val mail = shadowOf(app.app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Version: 1.0.0\n"))
    }

    @Test
    fun chosenDistanceUnitIsStoredAndShownInTheRaceList() = AppUnderTest().use { app ->
        val main = app.openSettings()
        app.click(main.getString(R.string.settings_button_units))
        // The marathon, 42195 m, in the race list: in kilometres, then in miles.
        for ((unit, distance) in listOf(R.string.settings_unit_distance_kilometers to "42.2 km", R.string.settings_unit_distance_miles to "26.2 mi")) {
            app.click(main.getString(unit))
            main.navController.navigate(R.id.race_list)
            app.settle()
            assertTrue(app.texts().toString(), app.texts().any { it.startsWith(distance) })
            // Popping back returns to the units screen, so the next pass can click the other unit.
            main.navController.popBackStack()
            app.settle()
        }
        // Miles was the last unit clicked, so it is the value left stored.
        assertEquals("MILES", AppPreferences.defaultPreferences.getString("unit_distance", null))
    }

    @Test
    fun privateAccountTakesTheRepeatedPinAndRefusesAnother() = AppUnderTest().use { app ->
        app.request("POST", "events/1/profile", """{"first_name":"Lena","last_name":"Holm"}""")
        val main = app.openSettings()
        main.navController.navigate(R.id.settingsPinCodeFragment)
        app.settle()

        typePin(app, "1234")
        // The first four digits only move the screen on to asking for confirmation.
        assertTrue(app.texts().toString(), app.texts().contains(main.getString(R.string.settings_pin_code_status_confirm)))
        typePin(app, "5678")
        assertTrue(app.texts().toString(), app.texts().contains(main.getString(R.string.settings_pin_code_status_mismatch)))
        // A mismatch stores nothing: the server's profile is still not private.
        assertTrue(app.request("GET", "events/1/profile").contains("\"is_private\":false"))

        // Typing 1234 again is taken as the confirmation, so after a mismatch the first PIN is
        // still the one to match.
        typePin(app, "1234")
        val profile = app.request("GET", "events/1/profile")
        assertTrue(profile, profile.contains("\"is_private\":true") && profile.contains("\"pincode\":\"1234\""))
        // Once the PIN is saved, the PIN screen is gone and settings is current again.
        assertEquals(R.id.settingsFragment, main.navController.currentDestination?.id)
    }

    @Test
    fun newsletterSwitchIsSavedToTheServer() = AppUnderTest().use { app ->
        val main = openSignedInSettings(app)

        // Finds the newsletter title in any window, then the one CompoundButton inside the title's
        // parent. The call to single fails if that parent holds none or more than one.
        val title = app.windows().flatMap { app.views(it) }.first { (it as? android.widget.TextView)?.text == main.getString(R.string.settings_switch_newsletter) }
        app.views(title.parent as android.view.View).filterIsInstance<android.widget.CompoundButton>().single().performClick()
        app.settle()

        // One click must leave the server's profile with newsletter set to true.
        assertTrue(app.request("GET", "events/1/profile").contains("\"newsletter\":true"))
    }

    @Test
    fun loggingOutForgetsTheSessionAndOffersTheLoginAgain() = AppUnderTest().use { app ->
        val main = openSignedInSettings(app)

        app.click(main.getString(R.string.settings_button_log_out))
        app.click(main.getString(R.string.general_yes))

        // The session token in the "sportid" preferences must read as null.
        assertEquals(null, app.app.getSharedPreferences("sportid", android.content.Context.MODE_PRIVATE).getString("token", null))
        assertTrue(app.texts().toString(), app.texts().contains(main.getString(R.string.settings_button_log_in)))
    }
}
