/*
 * Drives event 1's profile screens against the stub server: the QR sheet, the start-number sheet,
 * settings, the newsletter offer, login and register, scanning a participant code, message bars,
 * and recreating a profile. Most tests sign in and post a profile with chosen event_settings
 * before opening the event, so the screen under test starts from a known state. A participant code
 * is Base64 of a JSON object holding participant_id. decode reads that text back from the shown QR
 * bitmap, and the scan tests feed such text straight to the scanner view.
 */
package nu.veldezo.event_core.feature.profile

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.core.os.bundleOf
import app.start.AppUnderTest
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.Decoder
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import events.tracx.rekordlopet.R
import app.main.ErrorObserver
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.sportid.login.LoginActivity
import nu.veldezo.sportid.register.RegisterActivity
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {

    @Test
    fun qrSheetShowsTheProfilesQrCode() = AppUnderTest().use { app ->
        // A signed-in user whose profile for event 1 is set up and linked to start number 102.
        app.signIn()
        // setup true skips the setup wizard, and start number 102 links the profile to a
        // participant.
        app.request("POST", "events/1/profile",
            """{"first_name":"Lena","last_name":"Holm","event_settings":{"setup":true,"start_number":"102","newsletter":true}}""")
        val main = app.openEvent(1)
        main.navController.navigate(R.id.profile)
        app.settle()
        app.click(main.getString(R.string.profile_qr_show))

        assertTrue(app.texts().toString(), app.texts().contains("Lena Holm"))
        val qr = app.windows().flatMap { app.views(it) }.filterIsInstance<ImageView>()
            .first { it.id == R.id.qrCode }.drawable as BitmapDrawable
        // The bitmap is decoded to its QR text and then from Base64 to the JSON payload, which
        // must carry the linked participant's id 1002.
        val payload = String(Base64.getDecoder().decode(decode(qr.bitmap)))
        assertTrue(payload, payload.contains("\"participant_id\":1002"))
    }

    @Test
    fun startNumberSheetOfALinkedProfileOffersToDisconnectOnly() = AppUnderTest().use { app ->
        app.signIn()
        app.request("POST", "events/1/profile", """{"first_name":"Lena","event_settings":{"setup":true,"start_number":"102","newsletter":true}}""")
        val main = app.openEvent(1)
        // Opens the sheet with the linked start number as its argument.
        main.navController.navigate(R.id.profileStartNumberBottomSheetFragment, bundleOf("startNumber" to "102"))
        app.settle()

        assertTrue(app.texts().toString(), app.texts().contains(main.getString(R.string.profile_start_number_disconnect)))
        assertFalse(app.texts().toString(), app.texts().contains(main.getString(R.string.profile_setup_start_number_connect)))
    }

    @Test
    fun profileTabOpensTheSettingsWithoutAnErrorOnTheMainThread() = AppUnderTest().use { app ->
        // What escapes on the main thread (a coroutine's failure) reaches this handler, not the test.
        val escaped = mutableListOf<Throwable>()
        // The handler is set on the current thread only, to catch what escapes the main thread
        // during the steps below.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> escaped += e }
        app.signIn()
        app.request("POST", "events/1/profile", """{"first_name":"Lena","event_settings":{"setup":true,"newsletter":true}}""")
        val main = app.openEvent(1)
        main.navController.navigate(R.id.profile)
        app.settle()
        app.click(main.getString(R.string.settings_title))
        // The handler is cleared before the assertions, so a failed assertion reaches JUnit as
        // usual.
        Thread.currentThread().uncaughtExceptionHandler = null

        assertEquals(R.id.settingsFragment, main.navController.currentDestination?.id)
        assertEquals(listOf<Throwable>(), escaped)
    }

    @Test
    fun newsletterIsOfferedOnceOnAProfileWithoutIt() = AppUnderTest().use { app ->
        app.signIn()
        app.request("POST", "events/1/profile", """{"first_name":"Lena","event_settings":{"setup":true}}""")
        val main = app.openEvent(1)
        main.navController.navigate(R.id.profile)
        app.settle()
        // Without newsletter in event_settings, opening the profile goes to the newsletter sheet
        // first.
        assertEquals(R.id.newsletterBottomSheetFragment, main.navController.currentDestination?.id)

        main.navController.navigate(R.id.timeline)
        app.settle()
        main.navController.navigate(R.id.profile)
        app.settle()
        // On the second visit the profile opens directly, because the offer is made only once.
        assertEquals(R.id.profile, main.navController.currentDestination?.id)
    }

    @Test
    fun loggedOutProfileLeadsToLoginAndRegister() = AppUnderTest().use { app ->
        val main = app.openEvent(1)
        main.navController.navigate(R.id.profile)
        app.settle()

        app.click(main.getString(R.string.settings_button_log_in))
        // nextStartedActivity takes the started intent off the queue, so each check reads only the
        // activity its own button started.
        assertEquals(LoginActivity::class.java.name, shadowOf(app.app).nextStartedActivity?.component?.className)
        app.click(main.getString(R.string.settings_button_register))
        assertEquals(RegisterActivity::class.java.name, shadowOf(app.app).nextStartedActivity?.component?.className)
    }

    @Test
    fun scannedParticipantCodeFollowsThatParticipant() = AppUnderTest().use { app ->
        shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA)
        val main = app.openEvent(1)
        main.navController.navigate(R.id.scanQrFragment)
        app.settle()
        // Hands the scanner a Base64 participant code for 1003. Following that participant then
        // returns to the timeline.
        scanner(app).scan(Base64.getEncoder().encodeToString("""{"participant_id":1003}""".toByteArray()))
        app.settle()

        assertTrue(app.request("GET", "events/1/following").contains("Maria Svensson"))
        assertEquals(R.id.timeline, main.navController.currentDestination?.id)
    }

    @Test
    fun badQrCodeShowsTheError() = AppUnderTest().use { app ->
        shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA)
        val main = app.openEvent(1)
        main.navController.navigate(R.id.scanQrFragment)
        app.settle()
        // Text that is not a Base64 participant code shows the invalid-data message and follows
        // nobody.
        scanner(app).scan("not a participant code")
        app.settle()

        assertTrue(app.texts().toString(), app.texts().contains(app.app.getString(R.string.scan_qr_invalid_data)))
        assertFalse(app.request("GET", "events/1/following").contains("Maria Svensson"))
    }

    @Test
    fun aClosedMessageBarGivesWayToTheNextError() = AppUnderTest().use { app ->
        val main = app.openEvent(1)
        fun report(message: String) {
            // Reports a network error carrying the message under a scanError key straight to an
            // ErrorObserver, then settles.
            ErrorObserver(main, 0).onChanged(NetworkError(null, null, mapOf("scanError" to listOf(message))))
            app.settle()
        }
        report("First problem")
        assertTrue(app.texts().toString(), app.texts().contains("First problem"))
        // Closing the bar must clear it, so the next error is shown instead of being dropped.
        main.findViewById<android.view.View>(R.id.close_image_button)!!.performClick()
        app.settle()
        assertFalse(app.texts().contains("First problem"))

        report("Second problem")
        assertTrue(app.texts().toString(), app.texts().contains("Second problem"))
    }

    @Test
    fun aProfileTheServerDoesNotKnowIsCreatedAgain() = AppUnderTest().use { app ->
        // Signed in, but the server answers the profile with 403: the app creates a new one.
        app.signIn()
        val main = app.openEvent(1)
        main.navController.navigate(R.id.profile)
        app.settle()

        // After the profile screen opened, the server must hold a profile with an id.
        assertTrue(app.request("GET", "events/1/profile").contains("\"id\""))
        // New, so not set up: the setup wizard opens.
        assertEquals(R.id.profileSetup, main.navController.currentDestination?.id)
    }

    /**
     * Returns the first barcode view found across all windows.
     */
    private fun scanner(app: AppUnderTest) =
        app.windows().flatMap { app.views(it) }.filterIsInstance<DecoratedBarcodeView>().first()

    /** Reads the QR code's text from its bitmap: one pixel a module, inside a one-module quiet zone. */
    private fun decode(bitmap: Bitmap): String {
        // Subtracting two removes the one-module quiet zone on each side: for example, a 23-pixel
        // bitmap gives a 21 by 21 matrix, the smallest QR size.
        val size = bitmap.width - 2
        val matrix = BitMatrix(size)
        for (y in 0 until size) for (x in 0 until size) {
            // Offsets by one to skip the quiet zone. Only pixels that are exactly black become set
            // modules.
            if (bitmap.getPixel(x + 1, y + 1) == Color.BLACK) matrix.set(x, y)
        }
        // zxing's Decoder reads the module matrix and throws if it does not hold a readable QR
        // code.
        return Decoder().decode(matrix).text
    }
}
