/*
 * Robolectric tests of the settings editors for a profile and an account. openEditProfile posts
 * the given profile JSON to the stub server, then opens event 1, the profile tab, settings and the
 * edit-profile list. Every profile is marked set up, so the profile tab does not open the setup
 * wizard. Each test opens one editor, changes it and saves, then reads the raw profile JSON back
 * with app.request and checks the list's texts. Password and account tests first map the signed-in
 * session to a known account in the server's maps with lenasAccount. The photo tests use a local
 * HTTP server or hand-delivered gallery and cropper results.
 */
package nu.veldezo.event_core.feature.settings

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.canhub.cropper.CropImageActivity
import java.io.File
import android.widget.EditText
import android.widget.ImageView
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.start.AppUnderTest
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.shared.components.VeldezoInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import nu.veldezo.event_core.components.RoleToggle

@RunWith(RobolectricTestRunner::class)
class EditProfileTest {

    @Test
    fun editedNameIsSavedToTheServerAndListed() = AppUnderTest().use { app ->
        val main = openEditProfile(app, """{"first_name":"Lena","last_name":"Holm","event_settings":{"setup":true}}""")
        assertTrue(app.texts().toString(), app.texts().contains("Lena Holm"))

        app.click(main.getString(R.string.settings_button_name))
        // EditTexts from all windows in view order: index 0 holds the first name, as the next
        // check confirms, and index 1 the last name.
        val fields = app.windows().flatMap { app.views(it) }.filterIsInstance<EditText>()
        assertEquals("Lena", fields[0].text.toString())
        fields[0].setText("Maja")
        fields[1].setText("Berg")
        app.click(main.getString(R.string.edit_profile_save))

        val profile = app.request("GET", "events/1/profile")
        assertTrue(profile, profile.contains("\"first_name\":\"Maja\"") && profile.contains("\"last_name\":\"Berg\""))
        // Saving returns to the edit-profile list, which then shows the new name.
        assertEquals(R.id.settingsEditProfileFragment, main.navController.currentDestination?.id)
        assertTrue(app.texts().toString(), app.texts().contains("Maja Berg"))
    }

    /** Signs in a user whose profile the server holds as [profile], and opens the edit-profile list. */
    private fun openEditProfile(app: AppUnderTest, profile: String): MainActivity {
        app.signIn()
        app.request("POST", "events/1/profile", profile)
        val main = app.openEvent(1)
        // The profile tab is visited before settings, as a user would reach it.
        main.navController.navigate(R.id.profile)
        app.settle()
        main.navController.navigate(R.id.settingsFragment)
        app.settle()
        // The test returns on the edit-profile list; each test opens its own editor from there.
        app.click(main.getString(R.string.settings_button_edit_profile))
        return main
    }

    @Test
    fun pickedCountryAndGenderAreSavedToTheServerAndListed() = AppUnderTest().use { app ->
        val main = openEditProfile(app, """{"first_name":"Lena","country":"NL","event_settings":{"setup":true}}""")

        // The country editor offers the countries as flags; Sweden's is picked.
        app.click(main.getString(R.string.settings_button_nationality))
        // The chooser opens from the input's inner edit text, not from the row.
        main.findViewById<VeldezoInput>(R.id.country)!!.binding.editText.performClick()
        app.settle()
        val countries = ShadowDialog.getLatestDialog() as AlertDialog
        // The index of the list item equal to the string the test compares against; first throws
        // if none matches.
        val sweden = (0 until countries.listView.adapter.count).first { countries.listView.adapter.getItem(it) == "\uD83C\uDDF8\uD83C\uDDEA" }
        // performItemClick takes a null view here, with the position doubling as the item id.
        countries.listView.performItemClick(null, sweden, sweden.toLong())
        app.settle()
        app.click(main.getString(R.string.edit_profile_save))
        assertTrue(app.request("GET", "events/1/profile").contains("\"country\":\"se\""))

        app.click(main.getString(R.string.settings_button_gender))
        app.click(main.getString(R.string.gender_female))
        app.click(main.getString(R.string.edit_profile_save))
        // The gender editor is opened from the list again after the country save, so several edits
        // in a row are covered.
        assertTrue(app.request("GET", "events/1/profile").contains("\"gender\":\"female\""))
        assertEquals(R.id.settingsEditProfileFragment, main.navController.currentDestination?.id)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Sweden", "Female")))
    }

    @Test
    fun pickedDateOfBirthIsSavedToTheServer() = AppUnderTest().use { app ->
        val main = openEditProfile(app, """{"first_name":"Lena","event_settings":{"setup":true}}""")

        app.click(main.getString(R.string.settings_button_date_of_birth))
        main.findViewById<VeldezoInput>(R.id.dateOfBirth)!!.binding.editText.performClick()
        app.settle()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from zero, so the month argument 2 appears as month 03 in the
        // saved value.
        picker.updateDate(1990, 2, 7)
        // Only the positive button writes the picked date into the field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle()
        app.click(main.getString(R.string.edit_profile_save))

        assertTrue(app.request("GET", "events/1/profile").contains("\"date_of_birth\":\"1990-03-07\""))
        assertEquals(R.id.settingsEditProfileFragment, main.navController.currentDestination?.id)
    }

    @Test
    fun editedEmailIsSavedToTheServer() = AppUnderTest().use { app ->
        val main = openEditProfile(app, """{"first_name":"Lena","email":"lena@example.com","event_settings":{"setup":true}}""")

        app.click(main.getString(R.string.settings_button_email))
        // single: the email editor has exactly one text field.
        val field = app.windows().flatMap { app.views(it) }.filterIsInstance<EditText>().single()
        assertEquals("lena@example.com", field.text.toString())
        field.setText("lena.holm@example.com")
        app.click(main.getString(R.string.edit_profile_save))

        assertTrue(app.request("GET", "events/1/profile").contains("\"email\":\"lena.holm@example.com\""))
        assertTrue(app.texts().toString(), app.texts().contains("lena.holm@example.com"))
    }

    @Test
    fun participantsStartNumberIsLinkedOnTheServerAndAClaimedOneIsRefused() = AppUnderTest().use { app ->
        val main = openEditProfile(app, """{"first_name":"Lena","event_settings":{"setup":true,"role":"participant"}}""")

        // The start-number row (participants only) sits below the role row, past the first screenful.
        main.findViewById<RecyclerView>(R.id.recycler)!!.scrollToPosition(9)
        app.settle()
        app.click(main.getString(R.string.settings_button_start_number))
        val field = app.windows().flatMap { app.views(it) }.filterIsInstance<EditText>().single()
        // 104 is claimed by another account: the server's refusal shows on the field.
        field.setText("104")
        app.click(main.getString(R.string.profile_setup_start_number_connect))
        assertTrue(app.texts().toString(), app.texts().contains("Start number already claimed"))
        // A refused number must not be saved.
        assertTrue(!app.request("GET", "events/1/profile").contains("\"start_number\":\"104\""))

        // The same field is reused: after the refusal the editor stays open for another try.
        field.setText("102")
        app.click(main.getString(R.string.profile_setup_start_number_connect))
        assertTrue(app.request("GET", "events/1/profile").contains("\"start_number\":\"102\""))
        // The editor asks to confirm the participant the number belongs to.
        assertTrue(app.texts().toString(), app.texts().any { it.contains("Erik Johansson") })
    }

    @Test
    fun pickedRoleIsSavedToTheServerAndListed() = AppUnderTest().use { app ->
        val main = openEditProfile(app, """{"first_name":"Lena","event_settings":{"setup":true,"role":"participant"}}""")

        main.findViewById<RecyclerView>(R.id.recycler)!!.scrollToPosition(9)
        app.settle()
        app.click(main.getString(R.string.settings_button_role))
        // The second toggle is the volunteer's; the third shows the event's name.
        assertTrue(app.texts().toString(), app.texts().contains(main.getString(R.string.profile_role_volunteer)))
        // The volunteer toggle is clicked by its id, not by its text.
        main.findViewById<View>(R.id.volunteerToggle)!!.performClick()
        app.click(main.getString(R.string.edit_profile_save))

        assertTrue(app.request("GET", "events/1/profile").contains("\"role\":\"volunteer\""))
        assertEquals(R.id.settingsEditProfileFragment, main.navController.currentDestination?.id)
        assertTrue(app.texts().toString(), app.texts().contains(main.getString(R.string.profile_role_volunteer)))
    }

    @Test
    fun profilePhotoIsLoadedFromItsAddress() {
        // The photo's address answers with a PNG, as an image host would.
        val png = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // Port 0 lets the system pick a free port, which is read back from host.address.port for
        // the avatar URL.
        val host = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Every path answers 200 with the same PNG bytes.
            createContext("/") { it.sendResponseHeaders(200, png.size.toLong()); it.responseBody.use { out -> out.write(png) } }
            start()
        }
        try {
            AppUnderTest().use { app ->
                openEditProfile(app, """{"first_name":"Lena","avatar_url":"http://127.0.0.1:${host.address.port}/lena.png","event_settings":{"setup":true}}""")
                val image = app.windows().flatMap { app.views(it) }.filterIsInstance<ImageView>().first { it.id == R.id.image }
                // The image loads in the background, so up to 20 settles are run, and only while
                // no drawable is set yet.
                repeat(20) { if (image.drawable == null) app.settle() }
                assertNotNull(image.drawable)
            }
        } finally {
            // The host is stopped in finally, so it is also stopped when an assertion fails.
            host.stop(0)
        }
    }

    @Test
    fun roleEditorTicksTheSavedRole() = AppUnderTest().use { app ->
        val main = openEditProfile(app, """{"first_name":"Lena","event_settings":{"setup":true,"role":"supporter"}}""")

        main.findViewById<RecyclerView>(R.id.recycler)!!.scrollToPosition(9)
        app.settle()
        app.click(main.getString(R.string.settings_button_role))
        // The saved role is ticked, and the check below shows no other toggle is.
        assertTrue(main.findViewById<RoleToggle>(R.id.supporterToggle)!!.isChecked)
        assertFalse(main.findViewById<RoleToggle>(R.id.participantToggle)!!.isChecked)
    }

    /** Makes the signed-in session (see AppUnderTest.signIn) the account of lena@example.com, password "secret1". */
    private fun lenasAccount(app: AppUnderTest) {
        // The server holds accounts by email, and the password field here is the one the later
        // checks compare against.
        app.server.accounts["lena@example.com"] = mutableMapOf("email" to "lena@example.com", "password" to "secret1")
        app.server.sessions["a"] = "lena@example.com"
    }

    @Test
    fun passwordChangeChecksTheCurrentPasswordAndSetsTheNewOne() = AppUnderTest().use { app ->
        lenasAccount(app)
        val main = openEditProfile(app, """{"first_name":"Lena","event_settings":{"setup":true}}""")
        app.click(main.getString(R.string.settings_button_password))
        // Saved empty: the editor says so and stays open.
        app.click(main.getString(R.string.edit_profile_save))
        assertTrue(app.texts().toString(), app.texts().contains(main.getString(R.string.edit_profile_fields_missing)))
        assertEquals(R.id.settingsEditProfilePasswordFragment, main.navController.currentDestination?.id)

        // Field 0 takes the current password and field 1 the new one.
        val fields = app.windows().flatMap { app.views(it) }.filterIsInstance<EditText>()
        fields[0].setText("wrong")
        fields[1].setText("secret2")
        app.click(main.getString(R.string.edit_profile_save))
        assertTrue(app.texts().toString(), app.texts().contains("Wrong current password"))
        // A wrong current password leaves the stored password unchanged.
        assertEquals("secret1", app.server.accounts["lena@example.com"]!!["password"])

        // The editor is opened again from the list and the retry uses the right current password.
        app.click(main.getString(R.string.settings_button_password))
        app.windows().flatMap { app.views(it) }.filterIsInstance<EditText>().let { it[0].setText("secret1"); it[1].setText("secret2") }
        app.click(main.getString(R.string.edit_profile_save))
        // The login checks the account's password: the new one from now on.
        assertEquals("secret2", app.server.accounts["lena@example.com"]!!["password"])
    }

    @Test
    fun removingTheAccountDeletesItAndSignsOut() = AppUnderTest().use { app ->
        lenasAccount(app)
        val main = openEditProfile(app, """{"first_name":"Lena","event_settings":{"setup":true}}""")
        // The delete row is the last one in the list, so the list is scrolled there before
        // clicking.
        main.findViewById<RecyclerView>(R.id.recycler)!!.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        app.settle()
        app.click(main.getString(R.string.settings_button_delete_profile))
        // The deletion takes effect only after this confirmation.
        app.click(main.getString(R.string.general_remove))

        assertTrue(app.server.accounts.isEmpty())
        // With the account gone, reading the profile throws instead of answering.
        assertThrows(java.io.IOException::class.java) { app.request("GET", "events/1/profile") }
        assertEquals(R.id.settingsFragment, main.navController.currentDestination?.id)
        // Signed out, the settings screen offers the log-in button.
        assertTrue(app.texts().toString(), app.texts().contains(main.getString(R.string.settings_button_log_in)))
    }

    @Test
    fun photoFromTheGalleryIsCroppedAndUploadedAsTheAvatar() = AppUnderTest().use { app ->
        val main = openEditProfile(app, """{"first_name":"Lena","last_name":"Holm","event_settings":{"setup":true}}""")
        // The picked photo is a 40 by 30 PNG in the cache directory, so the cropper has a real
        // file to read.
        val photo = File(main.cacheDir, "gallery.png")
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        // Clicking the avatar's initials opens the photo choices.
        app.click("LH")
        app.click(main.getString(R.string.choose_from_gallery))
        // The gallery pick is answered by hand with the photo's file URI.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        app.settle()
        // The cropper gets the picked photo; its square cut comes back to the screen.
        val cropRequest = shadowOf(main).nextStartedActivityForResult.intent
        // The cropper activity is run for real on that request, and its result is passed back to
        // the screen.
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, cropRequest).setup().get()
        shadowOf(main).receiveResult(cropRequest, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        app.settle()

        // The saved profile now has an uploaded avatar path.
        assertTrue(app.request("GET", "events/1/profile").contains("/avatars/"))
    }
}
