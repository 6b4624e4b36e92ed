/*
 * Exercises two account flows against the stub server: resending the e-mail confirmation for a
 * signed-in profile, and connecting a start number. Profiles are set up by posting to the server's
 * events/1/profile before the event is opened. Then the screens are driven, and both the screen
 * and what the server recorded are checked. The app's calls to the server can finish after a
 * single settle has returned, so the resend test settles repeatedly, up to 20 times, until the
 * server or the toast shows the result.
 */
package nu.veldezo.event_core.feature.profile

import android.widget.EditText
import androidx.core.os.bundleOf
import app.start.AppUnderTest
import events.tracx.rekordlopet.R
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    @Test
    fun resendMailsTheProfilesAddressAgainAndConfirmingReturnsToTheEvent() {
        // Participant 1001 has no start number: its sheet's profile button opens the e-mail validation.
        val data = File.createTempFile("account", ".json").apply {
            // Drops the "start_number": "101" entry from a temp copy of the data. Without a start
            // number, the participant sheet offers the e-mail validation.
            writeText(AppUnderTest.dataFile.readText().replace("\"start_number\": \"101\", ", "")); deleteOnExit()
        }
        AppUnderTest(data.toPath()).use { app ->
            app.signIn()
            app.request("POST", "events/1/profile", """{"first_name":"Lena","email":"runner@example.com","event_settings":{"setup":true}}""")
            val main = app.openEvent(1)
            // Remembers the event's destination so the test can check that confirming returns to
            // it.
            val event = main.navController.currentDestination?.id
            main.navController.navigate(R.id.action_global_participantDetailBottomSheetFragment, bundleOf("participantId" to 1001L))
            app.settle()
            // The profile state button is looked up across all windows and clicked directly.
            app.windows().flatMap { app.views(it) }.first { it.id == R.id.profile_state_button }.performClick()
            app.settle()
            assertTrue(app.texts().toString(), app.texts().contains("runner@example.com"))

            app.click("Resend confirmation email")

            // The account client's first request may take a while to start.
            repeat(20) { if (app.server.emailResends.isEmpty()) app.settle() }
            // The latest toast's text is the failure message, so a failure shows what the app
            // reported if the server recorded no resend.
            assertEquals("${ShadowToast.getTextOfLatestToast()}", listOf(mapOf("email" to "runner@example.com")), app.server.emailResends)
            repeat(20) { if (ShadowToast.getTextOfLatestToast() == null) app.settle() }
            assertEquals(main.getString(R.string.w2profile_email_validation_sent), ShadowToast.getTextOfLatestToast())

            app.click("I have confirmed my email")
            assertEquals(event, main.navController.currentDestination?.id)
        }
    }

    @Test
    fun connectedStartNumberIsReadBackFromTheServer() = AppUnderTest().use { app ->
        val profile = URL(app.server.apiUrl() + "events/1/profile").openConnection() as HttpURLConnection
        profile.requestMethod = "POST"
        profile.doOutput = true
        profile.setRequestProperty("Content-Type", "application/json")
        profile.outputStream.use { it.write("""{"first_name":"Lena"}""".toByteArray()) }
        assertEquals(200, profile.responseCode)
        val main = app.openEvent(1)
        main.navController.navigate(R.id.profileStartNumberBottomSheetFragment)
        app.settle()
        // The number typed into the sheet's input is 101, a start number of an event 1
        // participant.
        app.windows().flatMap { app.views(it) }.filterIsInstance<EditText>().first { it.id == R.id.start_number_input }.setText("101")
        app.settle()

        app.click("Connect start number")

        // Only a participant the server returns with that number counts as linked: then disconnecting is offered.
        assertTrue(app.texts().toString(), app.texts().contains("Disconnect start number"))
        assertFalse(app.texts().contains("Connect start number"))
        // The server's stored profile now names the linked participant.
        assertTrue(URL(app.server.apiUrl() + "events/1/profile").readText().contains("Anna Lindqvist"))
    }
}

