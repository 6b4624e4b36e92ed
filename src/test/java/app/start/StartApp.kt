package app.start

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.Checkable
import android.widget.TextView
import camera.CameraView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * The start command's driver (build/start.sh), not a test: surefire runs it only when named. It
 * starts the stub server, opens the manifest's launcher activity (or the activity that takes the
 * deep link in the system property start.uri) and runs the commands, one a line, of the file named
 * by start.commands, printing each one's result:
 * texts | shot <path.png> | click <text-or-id> | type <id> <text> | back | wait <ms> | quit.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class StartApp {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val activities = ArrayList<ActivityController<out Activity>>()
    private val stopped = HashSet<ActivityController<out Activity>>()
    private val top: Activity get() = activities.last().get()

    @Test
    fun start() {
        StubServer.start().use { server ->
            server.pointAppHere()
            val uri = System.getProperty("start.uri").orEmpty()
            step { open(if (uri.isBlank()) app.packageManager.getLaunchIntentForPackage(app.packageName)!! else Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app.packageName)) }
            val commands = System.getProperty("start.commands")
            if (commands != null && activities.isNotEmpty()) File(commands).bufferedReader().useLines { lines ->
                for (line in lines.map { it.trim() }.filter { it.isNotEmpty() }) {
                    println("> $line")
                    if (line == "quit") break
                    step { run(line) }
                    if (activities.isEmpty()) break
                }
            }
        }
        println("quit")
    }

    /** Runs [command], then what it set going; an error is printed, and the next command runs. */
    private fun step(command: () -> Unit) {
        try {
            command()
            settle()
        } catch (e: Throwable) {
            println("error: " + e.stackTraceToString().lines().take(8).joinToString("\n"))
        }
    }

    private fun run(line: String) {
        val words = line.split(" ", limit = 3)
        val argument = line.substringAfter(" ", "").trim()
        when (words[0]) {
            "texts" -> {
                windows().forEachIndexed { index, root ->
                    if (index > 0) println("-- window ${index + 1} --")
                    texts(root)
                }
                println("(screen: ${top.javaClass.name})")
            }
            "shot" -> println("saved ${shot(File(argument))}")
            "click" -> {
                var view = find(argument) ?: return println("no view with text or id: $argument")
                while (!view.isClickable && view.parent is View) view = view.parent as View
                if (!view.isEnabled) return println("not enabled: ${describe(view)}")
                view.performClick()
                println("clicked ${describe(view)}")
            }
            "type" -> {
                val field = find(words.getOrElse(1) { "" }) as? TextView ?: return println("no text field with id: ${words.getOrElse(1) { "" }}")
                field.requestFocus()
                field.text = words.getOrElse(2) { "" }
                println("typed into ${describe(field)}")
            }
            "back" -> {
                val root = windows().last()
                if (root == top.window.decorView) {
                    top.onBackPressed()
                } else {
                    root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                    root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
                }
                println("back")
            }
            "wait" -> {
                // Background work runs on real threads, the main looper on Robolectric's clock: both move on.
                val end = System.currentTimeMillis() + argument.toLong()
                while (System.currentTimeMillis() < end) {
                    Thread.sleep(20)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                    launchAndFinish()
                }
                println("waited $argument ms")
            }
            "scan" -> {
                // The scanner stand-in on screen reads [argument] as the camera would from a QR code.
                val scanner = windows().flatMap { all(it) }.filterIsInstance<DecoratedBarcodeView>().firstOrNull()
                    ?: return println("no scanner on the screen")
                scanner.scan(argument)
                println("scanned $argument")
            }
            "photo" -> {
                // The camera stand-in on screen has the image file [argument] in front of its lens.
                val camera = windows().flatMap { all(it) }.filterIsInstance<CameraView>().firstOrNull()
                    ?: return println("no camera on the screen")
                camera.show(File(argument))
                println("camera sees $argument")
            }
            "location" -> {
                // The device's GPS position, as the location manager hands it to listeners.
                val location = Location(LocationManager.GPS_PROVIDER).apply {
                    latitude = words[1].toDouble()
                    longitude = words[2].toDouble()
                    accuracy = 5f
                    time = System.currentTimeMillis()
                    elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                }
                shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(location)
                println("location ${location.latitude} ${location.longitude}")
            }
            else -> println("commands: texts | shot <path.png> | click <text-or-id> | type <id> <text> | scan <text> | photo <file> | location <lat> <lng> | back | wait <ms> | quit")
        }
    }

    /** Opens the activity that [intent] names or resolves to, on top of the others. */
    private fun open(intent: Intent) {
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.let { ComponentName(it.packageName, it.name) }
        if (component == null) return println("no activity here for $intent")
        activities.lastOrNull()?.let { if (stopped.add(it)) it.pause().stop() }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<out Activity>
        activities += Robolectric.buildActivity(type, intent.setComponent(component)).setup()
        println("screen: ${component.className}")
    }

    /** Runs what the main looper has to do, and opens and closes the activities that asks for. */
    private fun settle() {
        repeat(5) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            launchAndFinish()
        }
    }

    private fun launchAndFinish() {
        while (true) open(shadowOf(app).nextStartedActivity ?: break)
        val finished = activities.filter { it.get().isFinishing }
        if (finished.isEmpty()) return
        val wasTop = activities.last()
        for (controller in finished) {
            if (stopped.remove(controller)) controller.destroy() else controller.pause().stop().destroy()
            activities -= controller
        }
        val now = activities.lastOrNull() ?: return println("the app has closed")
        if (now != wasTop) {
            if (stopped.remove(now)) now.restart().resume()
            // A screen started for a result hands it to the screen below, as the system does.
            finished.forEach { runCatching { shadowOf(now.get()).receiveResult(it.get().intent, shadowOf(it.get()).resultCode, shadowOf(it.get()).resultIntent) } }
            println("screen: ${now.get().javaClass.name}")
        }
    }

    /** The shown windows: the top activity's, then the dialogs and sheets over it. */
    private fun windows(): List<View> {
        val views = WindowManagerGlobal.getInstance().windowViews
        return views.drop(maxOf(0, views.indexOf(top.window.decorView))).filter { it.isShown }
    }

    private fun texts(view: View) {
        if (!view.isShown) return
        val text = when {
            view is TextView -> view.text?.toString().orEmpty().ifEmpty { view.hint?.toString().orEmpty() }
            else -> view.contentDescription?.toString().orEmpty()
        }.replace('\n', ' ')
        val checked = if (view is Checkable) (if (view.isChecked) " (on)" else " (off)") else ""
        val id = idName(view)
        if (view.isClickable && id != null) println("[$id] $text$checked".trimEnd())
        else if (text.isNotBlank()) println("$text$checked")
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i))
    }

    /** The shown view with this id, else with this text, in the topmost window that has one. */
    private fun find(key: String): View? = windows().asReversed().firstNotNullOfOrNull { root ->
        val views = all(root).filter { it.isShown }
        views.firstOrNull { idName(it) == key }
            ?: views.firstOrNull { (it as? TextView)?.text?.toString()?.trim() == key || it.contentDescription?.toString() == key }
    }

    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    private fun idName(view: View): String? =
        if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    private fun describe(view: View): String =
        listOfNotNull(idName(view)?.let { "[$it]" }, (view as? TextView)?.text?.toString()).joinToString(" ").ifEmpty { view.javaClass.simpleName }

    /** Draws the windows, the top activity's first, into a PNG file. */
    private fun shot(file: File): String {
        val screen = top.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (root in windows()) {
            val params = root.layoutParams as? WindowManager.LayoutParams
            canvas.save()
            if (root != screen && params != null) {
                if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
                val y = when (params.gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                    Gravity.TOP -> 0
                    Gravity.BOTTOM -> screen.height - root.height
                    else -> (screen.height - root.height) / 2
                }
                canvas.translate(((screen.width - root.width) / 2).toFloat(), y.toFloat())
            }
            root.draw(canvas)
            canvas.restore()
        }
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return "$file (${bitmap.width}x${bitmap.height})"
    }
}
