/*
 * Runs the launcher activity against a StubServer started for each test, then follows the intents
 * it starts until MainActivity runs, and checks where navigation lands. launch drives
 * Robolectric's main looper by hand and records every controller it builds. stop tears those
 * controllers down in reverse order and closes the server. Each test must assign server and call
 * pointAppHere before launching.
 */
package nu.veldezo.event_core.feature.splash

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import nu.veldezo.event_core.feature.main.MainActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import java.io.File
import java.time.Duration
import events.tracx.rekordlopet.R

/** The app's start: the launcher activity picks the event and hands over to the main activity. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: StubServer
    /**
     * Each use reads the application from Robolectric's RuntimeEnvironment.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Holds controllers in the order they were built, splash first, so teardown can reverse that
     * order.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @After
    fun stop() {
        // Reversed, the newest activity is paused, stopped and destroyed first.
        opened.asReversed().forEach { it.pause().stop().destroy() }
        server.close()
    }

    /** Opens what [intent] resolves to and follows the activities it starts until the main one runs. */
    private fun launch(intent: Intent): MainActivity {
        // The intent must resolve, through the app's manifest, to SplashActivity. setClassName
        // then makes it explicit for buildActivity.
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(SplashActivity::class.java.name, info.name)
        opened += Robolectric.buildActivity(SplashActivity::class.java, intent.setClassName(app, info.name)).setup()
        // Runs up to 500 rounds. Each sleeps 10 ms of real time so threads off the main looper can
        // move, then runs 20 ms of looper time: about 5 s real and 10 s looper time before the
        // test gives up.
        repeat(500) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            shadowOf(app).nextStartedActivity?.let { next ->
                assertEquals(MainActivity::class.java.name, next.component!!.className)
                val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
                opened += main
                // 100 more rounds, about 1 s real and 2 s looper time, run before the main
                // activity is returned.
                repeat(100) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
                return main.get()
            }
        }
        throw AssertionError("the splash never opened the main activity")
    }

    /**
     * Collects the texts of visible views depth-first. An invisible or gone group is skipped
     * together with all of its children.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun launcherIntent() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    @Test
    fun withOneEventTheLauncherLandsOnThatEventsTimeline() {
        val data = JSONObject(File("stubs/server/data.json").readText())
        val events = data.getJSONArray("events")
        // Only the first event of the stub data is kept, written to a temporary file that this
        // server serves.
        data.put("events", JSONArray().put(events.getJSONObject(0)))
        val file = folder.newFile("one-event.json").apply { writeText(data.toString()) }
        server = StubServer.start(file.toPath())
        server.pointAppHere()

        val main = launch(launcherIntent())
        assertEquals(R.id.timeline, main.navController.currentDestination?.id)
        assertTrue(texts(main.window.decorView).contains("Bib collection opens on Friday"))
    }

    @Test
    fun aDeepLinkOpensTheEventItNames() {
        server = StubServer.start()
        server.pointAppHere()

        // The event is named by the deep link's event_id query parameter.
        val main = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://events.example/open?event_id=2")))
        assertEquals(R.id.timeline, main.navController.currentDestination?.id)
        assertTrue(texts(main.window.decorView).contains("The results are official"))
    }

    @Test
    fun withSeveralEventsAndNoneStoredTheEventsScreenShows() {
        server = StubServer.start()
        server.pointAppHere()

        val main = launch(launcherIntent())
        assertEquals(R.id.page_host, main.navController.currentDestination?.id)
        assertTrue(texts(main.window.decorView).containsAll(listOf("City Marathon", "Winter Curling Cup")))
    }
}
