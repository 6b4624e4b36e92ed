package app.start

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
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
import android.widget.AdapterView
import android.widget.Checkable
import android.widget.DatePicker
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
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * The start command's driver (build/start.sh), not a test: surefire runs it only when named. It
 * starts the stub server, opens the manifest's launcher activity (or the activity that takes the
 * deep link in the system property start.uri) and runs the commands, one a line, of the file named
 * by start.commands, printing each one's result:
 * texts | shot <path.png> | click <text-or-id> | type <id> <text> | scan <text> | photo <file> |
 * location <lat> <lng> | allow | pick <file> | date <yyyy-mm-dd> | back | wait <ms> | quit.
 * As the system would, it runs the services that the app starts (and stops them when the app or
 * they themselves stop them), and hands the results of finished activities back to the one that
 * asked. A click on a row's text in a dialog or drop-down list picks that row; `<id>#<n>` names the
 * n-th shown view with that id (texts prints it so).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class StartApp {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val activities = ArrayList<ActivityController<out Activity>>()
    private val stopped = HashSet<ActivityController<out Activity>>()
    private val top: Activity get() = activities.last().get()
    /** The activity that asked for each opened one's result, with its request. */
    private val askers = HashMap<ActivityController<out Activity>, Pair<Activity, Intent>>()
    /** Requests for a result that no activity here takes (a permission, an image), with the activity that asked. */
    private val waiting = ArrayList<Pair<Activity, Intent>>()
    /** The image file that answers the next image request. */
    private var picked: File? = null
    private val services = HashMap<String, ServiceController<out Service>>()
    private var startId = 0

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
                    texts(root, HashMap())
                }
                println("(screen: ${top.javaClass.name})")
            }
            "shot" -> println("saved ${shot(File(argument))}")
            "click" -> {
                var view = find(argument) ?: return println("no view with text or id: $argument")
                // A compound field: the tap lands on its clickable inner view.
                if (!view.isClickable && view is ViewGroup) all(view).firstOrNull { it.isShown && it.isClickable }?.let { view = it }
                while (!view.isClickable && view.parent is View) {
                    // A row of a dialog's or drop-down's list: the list's item click picks it.
                    val list = view.parent as? AdapterView<*>
                    if (list != null) {
                        val position = list.getPositionForView(view)
                        list.performItemClick(view, position, list.getItemIdAtPosition(position))
                        return println("picked row $position: ${describe(view)}")
                    }
                    view = view.parent as View
                }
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
            "allow" -> {
                // Taps Allow on the permission request: granted, and the app's own result code runs.
                val request = waiting.lastOrNull { it.second.action == REQUEST_PERMISSIONS } ?: return println("no permission request")
                val names = request.second.getStringArrayExtra(PERMISSION_NAMES).orEmpty()
                shadowOf(app).grantPermissions(*names)
                answer(request, Activity.RESULT_OK, Intent().putExtra(PERMISSION_NAMES, names)
                    .putExtra(PERMISSION_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_GRANTED }))
                println("allowed ${names.joinToString()}")
            }
            "pick" -> {
                // The gallery answers the image request (the waiting one, else the next) with this file.
                picked = File(argument).absoluteFile
                println("picked $argument")
                answerImageRequest()
            }
            "date" -> {
                // Sets the shown date picker to yyyy-mm-dd and confirms its dialog.
                val root = windows().lastOrNull { window -> all(window).any { it is DatePicker } } ?: return println("no date picker on the screen")
                val (year, month, day) = argument.split("-").map { it.toInt() }
                all(root).filterIsInstance<DatePicker>().first().updateDate(year, month - 1, day)
                root.findViewById<View>(android.R.id.button1)?.performClick()
                println("date $argument")
            }
            else -> println("commands: texts | shot <path.png> | click <text-or-id[#n]> | type <id> <text> | scan <text> | photo <file> | location <lat> <lng> | allow | pick <file> | date <yyyy-mm-dd> | back | wait <ms> | quit")
        }
    }

    /** Opens the activity that [intent] names or resolves to, on top of the others. */
    private fun open(intent: Intent, requestCode: Int = -1) {
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.let { ComponentName(it.packageName, it.name) }
        val asker = activities.lastOrNull()
        if (component == null) {
            if (requestCode < 0 || asker == null) return println("no activity here for $intent")
            // Answered by a command: the system's permission dialog, or the gallery.
            waiting += asker.get() to intent
            return when (intent.action) {
                REQUEST_PERMISSIONS -> println("asks for ${intent.getStringArrayExtra(PERMISSION_NAMES).orEmpty().joinToString()}: allow")
                Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK -> println("asks for an image: pick <file>")
                else -> println("no activity here for $intent")
            }
        }
        asker?.let { if (stopped.add(it)) it.pause().stop() }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<out Activity>
        // A copy: the request itself stays as asked, so that its result finds its way back.
        val controller = Robolectric.buildActivity(type, Intent(intent).setComponent(component))
        if (requestCode >= 0 && asker != null) askers[controller] = asker.get() to intent
        activities += controller.setup()
        println("screen: ${component.className}")
    }

    /** Hands [request]'s activity the result of its request. */
    private fun answer(request: Pair<Activity, Intent>, resultCode: Int, data: Intent?) {
        waiting -= request
        shadowOf(request.first).receiveResult(request.second, resultCode, data)
    }

    /** Answers the waiting image request with the picked file, once both are there. */
    private fun answerImageRequest() {
        val file = picked ?: return
        val request = waiting.lastOrNull { it.second.action == Intent.ACTION_GET_CONTENT || it.second.action == Intent.ACTION_PICK } ?: return
        picked = null
        answer(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        println("gallery hands over $file")
    }

    /** Runs what the main looper has to do, and opens and closes the activities and services that asks for. */
    private fun settle() {
        repeat(5) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            launchAndFinish()
        }
    }

    private fun launchAndFinish() {
        while (true) {
            val started = activities.lastOrNull()?.let { shadowOf(it.get()).nextStartedActivityForResult } ?: break
            open(started.intent, started.requestCode)
        }
        answerImageRequest()
        runServices()
        val finished = activities.filter { it.get().isFinishing }
        if (finished.isEmpty()) return
        val wasTop = activities.last()
        val results = ArrayList<Triple<Pair<Activity, Intent>, Int, Intent?>>()
        for (controller in finished) {
            askers.remove(controller)?.let { results += Triple(it, shadowOf(controller.get()).resultCode, shadowOf(controller.get()).resultIntent) }
            if (stopped.remove(controller)) controller.destroy() else controller.pause().stop().destroy()
            activities -= controller
        }
        // The activities that asked get the results, as the system hands them back before they resume.
        for ((request, code, data) in results) if (!request.first.isDestroyed) answer(request, code, data)
        val now = activities.lastOrNull() ?: return println("the app has closed")
        if (now != wasTop) {
            if (stopped.remove(now)) now.restart().resume()
            println("screen: ${now.get().javaClass.name}")
        }
    }

    /** Runs the services that the app started (each command reaches its one instance) and ends those stopped. */
    private fun runServices() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            val name = intent.component?.className ?: app.packageManager.resolveService(intent, 0)?.serviceInfo?.name ?: continue
            @Suppress("UNCHECKED_CAST")
            val service = services.getOrPut(name) { println("service: $name"); Robolectric.buildService(Class.forName(name) as Class<out Service>, intent).create() }
            service.withIntent(intent).startCommand(0, ++startId)
        }
        while (true) {
            val intent = shadowOf(app).nextStoppedService ?: break
            services.remove(intent.component?.className)?.destroy()?.let { println("service stopped: ${intent.component?.className}") }
        }
        for ((name, service) in services.filterValues { shadowOf(it.get()).isStoppedBySelf }) {
            services.remove(name)!!.destroy()
            println("service stopped: $name")
        }
    }

    /** The shown windows: the top activity's, then the dialogs and sheets over it. */
    private fun windows(): List<View> {
        val views = WindowManagerGlobal.getInstance().windowViews
        return views.drop(maxOf(0, views.indexOf(top.window.decorView))).filter { it.isShown }
    }

    /** Prints the texts under [view]; a clickable view's id, the n-th (counted in [ids]) of a shared one as `id#n`. */
    private fun texts(view: View, ids: HashMap<String, Int>) {
        if (!view.isShown) return
        val text = when {
            view is TextView -> view.text?.toString().orEmpty().ifEmpty { view.hint?.toString().orEmpty() }
            else -> view.contentDescription?.toString().orEmpty()
        }.replace('\n', ' ')
        val checked = if (view is Checkable) (if (view.isChecked) " (on)" else " (off)") else ""
        val id = idName(view)?.let { name -> ids.merge(name, 1, Int::plus)!!.let { if (it > 1) "$name#$it" else name } }
        if (view.isClickable && id != null) println("[$id] $text$checked".trimEnd())
        else if (text.isNotBlank()) println("$text$checked")
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), ids)
    }

    /** The shown view with this id, else with this text, in the topmost window that has one; `key#n` names the n-th. */
    private fun find(key: String): View? {
        val (name, n) = Regex("(.+)#(\\d+)").matchEntire(key)?.destructured?.let { (name, n) -> name to n.toInt() } ?: (key to 1)
        return windows().asReversed().firstNotNullOfOrNull { root ->
            val views = all(root).filter { it.isShown }
            views.filter { idName(it) == name }.getOrNull(n - 1)
                ?: views.filter { (it as? TextView)?.text?.toString()?.trim() == name || it.contentDescription?.toString() == name }.getOrNull(n - 1)
        }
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

    private companion object {
        // The system's permission request and its answer (PackageManager's hidden names).
        const val REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS"
        const val PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        const val PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"
    }
}
