/*
 * Runs with native graphics, so the bitmap's pixels are set and read back by real drawing code.
 * After signing in and opening the selfie screen, the test gives the camera view a two-colour PNG.
 * It takes the photo, checks the preview is mirrored left to right, sends it, and expects one
 * upload on the server and a selfie in the timeline.
 */
package nu.veldezo.event_core.feature.selfie

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.start.AppUnderTest
import camera.CameraView
import events.tracx.rekordlopet.R
import java.io.ByteArrayOutputStream
import java.io.File
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.feature.timeline.TimelineAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelfieTest {

    @Test
    fun aConfirmedPhotoIsMirroredUploadedAndShownInTheTimeline() = AppUnderTest().use { app ->
        app.signIn()
        val main = app.openEvent(1)
        main.navController.navigate(R.id.action_global_selfie)
        app.settle()

        // A photo red on the left and blue on the right, in front of the front camera.
        val photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)
        // Columns 0 to 19 are red and 20 to 39 are blue.
        for (x in 0 until 40) for (y in 0 until 20) photo.setPixel(x, y, if (x < 20) Color.RED else Color.BLUE)
        val png = ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The photo reaches the camera view as a PNG file, as a capture would.
        val file = File.createTempFile("photo", ".png").apply { writeBytes(png.toByteArray()) }
        main.findViewById<CameraView>(R.id.camera)!!.show(file)
        app.click("Take photo")

        // The front camera's picture is mirrored back: blue is now on the left.
        val shown = (main.findViewById<View>(R.id.confirmation_container)!!.findViewById<ImageView>(R.id.image)!!.drawable as BitmapDrawable).bitmap
        // Mirroring maps column x to 39 - x, so column 2 shows source column 37 (blue) and column
        // 37 shows source column 2 (red).
        assertEquals(Color.BLUE, shown.getPixel(2, 10))
        assertEquals(Color.RED, shown.getPixel(37, 10))

        app.click("Send selfie")
        assertEquals(1, app.server.selfies.size)
        // Sending returns to the timeline, whose adapter must then hold a selfie.
        assertEquals(R.id.timeline, main.navController.currentDestination?.id)
        val timeline = main.findViewById<RecyclerView>(R.id.recycler)!!
        assertTrue((timeline.adapter as TimelineAdapter).currentList.any { it is ListUpdate.Selfie })
    }
}
