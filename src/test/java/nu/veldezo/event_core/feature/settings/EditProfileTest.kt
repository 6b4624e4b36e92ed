package nu.veldezo.event_core.feature.settings

import android.content.Context
import android.widget.EditText
import app.start.AppUnderTest
import events.tracx.rekordlopet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditProfileTest {

    @Test
    fun editedNameIsSavedToTheServerAndListed() = AppUnderTest().use { app ->
        // A signed-in user with a set-up profile; the profile tab loads it.
        app.app.getSharedPreferences("sportid", Context.MODE_PRIVATE).edit()
            .putString("token", """{"access_token":"a","refresh_token":"r"}""").commit()
        app.request("POST", "events/1/profile", """{"first_name":"Lena","last_name":"Holm","event_settings":{"setup":true}}""")
        val main = app.openEvent(1)
        main.navController.navigate(R.id.profile)
        app.settle()
        main.navController.navigate(R.id.settingsFragment)
        app.settle()
        app.click(main.getString(R.string.settings_button_edit_profile))
        assertTrue(app.texts().toString(), app.texts().contains("Lena Holm"))

        app.click(main.getString(R.string.settings_button_name))
        val fields = app.windows().flatMap { app.views(it) }.filterIsInstance<EditText>()
        assertEquals("Lena", fields[0].text.toString())
        fields[0].setText("Maja")
        fields[1].setText("Berg")
        app.click(main.getString(R.string.edit_profile_save))

        val profile = app.request("GET", "events/1/profile")
        assertTrue(profile, profile.contains("\"first_name\":\"Maja\"") && profile.contains("\"last_name\":\"Berg\""))
        assertEquals(R.id.settingsEditProfileFragment, main.navController.currentDestination?.id)
        assertTrue(app.texts().toString(), app.texts().contains("Maja Berg"))
    }
}
