package app.start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Path
import java.time.Duration
import events.tracx.rekordlopet.R
import nu.veldezo.event_core.feature.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer

/**
 * Test helper: runs the app from its start (the launcher activity, or a deep link to an event) against
 * the stub server, then lets a test look at the shown windows and click, as a person would.
 */
class AppUnderTest(data: Path? = null) : AutoCloseable {
    val server: StubServer = (if (data == null) StubServer.start() else StubServer.start(data)).also { it.pointAppHere() }
    val app get() = RuntimeEnvironment.getApplication()
    private val opened = mutableListOf<ActivityController<out Activity>>()
    lateinit var main: MainActivity
        private set

    /** Opens the event [eventId] through the deep link that the splash takes, and waits for its timeline. */
    fun openEvent(eventId: Long): MainActivity =
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://events.example/open?event_id=$eventId")))

    /** Starts the launcher activity and follows the activities it opens until the main one has settled. */
    fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): MainActivity {
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        opened += Robolectric.buildActivity(Class.forName(info.name) as Class<out Activity>, intent.setClassName(app, info.name)).setup()
        repeat(500) {
            settle(1)
            shadowOf(app).nextStartedActivity?.let { next ->
                val controller = Robolectric.buildActivity(MainActivity::class.java, next).setup()
                // The splash has finished: it is closed, as the system would, before the main activity runs.
                opened.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy(); opened -= it }
                opened += controller
                main = controller.get()
                settle()
                return main
            }
        }
        throw AssertionError("the splash never opened the main activity")
    }

    /** Opens the activity that [intent] names over the last one, which stops as the system would stop it; closed with the others at the end. */
    fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        opened.last().pause().stop()
        return Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()
    }

    /** Closes the finished top activity: the one below comes back and gets its result, as the system hands it. */
    fun returnFromTop() {
        val top = opened.removeLast().apply { pause().stop().destroy() }.get()
        opened.last().restart().resume()
        shadowOf(opened.last().get()).receiveResult(top.intent, shadowOf(top).resultCode, shadowOf(top).resultIntent)
        settle()
    }

    /** Sends [method] [path] (with a JSON [body]) to the stub server, as another client would, and returns the answer. */
    fun request(method: String, path: String, body: String? = null): String {
        val connection = URL(server.apiUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.inputStream.use { String(it.readBytes()) }
    }

    /** Opens event 1 and its settings screen. */
    fun openSettings(): MainActivity {
        val main = openEvent(1)
        main.navController.navigate(R.id.settingsFragment)
        settle()
        return main
    }

    /** Signs a user in: the account session that the app keeps. */
    fun signIn() {
        app.getSharedPreferences("sportid", Context.MODE_PRIVATE).edit()
            .putString("token", """{"access_token":"a","refresh_token":"r"}""").commit()
    }

    /** Lets the main looper and the background threads run for about [rounds] x 30 ms. */
    fun settle(rounds: Int = 100) = repeat(rounds) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    /** The shown windows: the main activity's, then the dialogs and sheets over it. */
    fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }

    /** The texts shown in every window. */
    fun texts(): List<String> = windows().flatMap { views(it) }.filterIsInstance<TextView>().map { it.text.toString() }

    /** Clicks the shown view with [text] (or its clickable parent), in the topmost window that shows it, and settles. */
    fun click(text: String) {
        var view: View = windows().asReversed().firstNotNullOfOrNull { root -> views(root).firstOrNull { (it as? TextView)?.text?.toString() == text } }
            ?: throw AssertionError("no view shows \"$text\" in ${texts()}")
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        settle()
    }

    /** The shown views under [root], depth first. */
    fun views(root: View): List<View> = if (!root.isShown) emptyList() else
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    override fun close() {
        // Each step on its own: an activity left undestroyed would still take later tests' night-mode changes.
        opened.asReversed().forEach { runCatching { it.pause() }; runCatching { it.stop() }; runCatching { it.destroy() } }
        server.close()
    }

    companion object {
        /** The stub server's data file, for tests that change it. */
        val dataFile = File("stubs/server/data.json")
    }
}
