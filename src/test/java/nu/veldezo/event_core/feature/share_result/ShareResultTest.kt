/*
 * Signs a user in, links them on the server to a start number of an event whose race is over, then
 * follows the race-finish dialog's Share into ShareResultFragment. It checks the participant held
 * by that fragment's view model and the rendered result card. It then checks the chooser intent,
 * whose stream URI points into the app's cache through the file provider.
 */
package nu.veldezo.event_core.feature.share_result

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.start.AppUnderTest
import events.tracx.rekordlopet.R
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The suppression covers the older getParcelableExtra form, which takes only a key.
 */
@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class ShareResultTest {

    @Test
    fun finishedParticipantsResultCardIsSharedAsAnImageThroughTheChooser() = AppUnderTest().use { app ->
        // A signed-in user linked to start number 1 of event 2, whose relay race is over.
        app.signIn()
        // The profile is posted with a plain HttpURLConnection to the stub server's API URL,
        // before the event opens.
        val connection = URL(app.server.apiUrl() + "events/2/profile").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use {
            it.write("""{"first_name":"Lena","last_name":"Holm","event_settings":{"setup":true,"start_number":"1"}}""".toByteArray())
        }
        // Reading the response completes the request, so the profile is stored before openEvent
        // runs.
        connection.inputStream.use { it.readBytes() }
        val main = app.openEvent(2)

        // The race-finish dialog's Share opens the share screen of the finished participant.
        app.click("Share result")
        assertEquals(R.id.participantShareBottomSheetFragment, main.navController.currentDestination?.id)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as ShareResultFragment
        // With the fragment as owner, the provider reads from the fragment's own view-model store.
        val participant = ViewModelProvider(fragment)[ShareResultViewModel::class.java].participant.value!!
        // Name and covered distance as the server computed them from the passings.
        assertEquals("Team Harbour", participant.fullName())
        // A delta of 0.0 demands exactly 25000.0.
        assertEquals(25000.0, participant.distance!!, 0.0)
        val card = main.findViewById<ImageView>(R.id.share_image)!!.drawable as BitmapDrawable
        assertTrue(card.bitmap.width > 0 && card.bitmap.height > 0)

        app.click("Share")
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/*", share.type)
        val stream = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("events.tracx.rekordlopet.fileprovider", stream.authority)
        // The read grant must be set on the chooser intent's own flags.
        assertTrue(chooser.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The provider serves the app's cache: the saved image is there, written.
        assertTrue(java.io.File(main.cacheDir, stream.lastPathSegment!!).length() > 0)
    }
}
