package app.start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Runs the app under Robolectric the way a device would: the content server stand-in answers on
 * this machine, the launcher activity starts through the manifest's Application, the main looper
 * and the background threads (WorkManager, Rx, OkHttp) run on in real time, and each activity the
 * app starts is resolved through the manifest and created in turn. Each screen reached is written
 * under [outDir] as a picture (PNG) and its view tree (text). Run with `-Dscreens=<folder>`, every driver
 * writes into a folder of its own there, and again at the end of each [run] (the screen with its data).
 */
class AppDriver(private val outDir: File? = System.getProperty("screens")?.let { File(it, "%03d".format(++drivers)) }) {
    val app get() = RuntimeEnvironment.getApplication()
    private val controllers = ArrayList<ActivityController<out Activity>>()
    private var shots = 0
    private val shown = HashSet<Any>()

    /** The activities started so far that are not finishing, oldest first. */
    val running: List<Activity> get() = controllers.map { it.get() }.filter { !it.isFinishing }

    /** The activity in front: the last one started that is not finishing. */
    val current: Activity? get() = controllers.map { it.get() }.lastOrNull { !it.isFinishing }

    /** Starts the server stand-in (once) and points the app at it. */
    fun startServer() {
        testsupport.startContentServer()
    }

    /** The launcher intent, or with a link the VIEW intent that Android hands the app for it. */
    fun launchIntent(link: String?): Intent = if (link == null) {
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
    } else {
        Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
            .setPackage(app.packageName)
    }

    fun launch(intent: Intent): Activity = start(intent)

    /** Runs the app on for up to [millis] of real time, or until [until] holds. */
    fun run(millis: Long, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            startNext()
            endFinished()
            record()
            if (until()) break
        }
        if (System.getProperty("screens") != null) snapshot()
    }

    fun <T : View> click(view: T) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The dialogs of this run's app shown and not dismissed, newest last. An earlier test's screens
     * may still get answers on the shared main looper and show a dialog; that one is not this run's.
     */
    fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing && it.context.applicationContext === app }

    private fun startNext() {
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: return
            val resolved = app.packageManager.resolveActivity(next, 0) ?: continue
            val name = resolved.activityInfo.name
            if (resolved.activityInfo.packageName != app.packageName) continue
            val running = controllers.lastOrNull { it.get().javaClass.name == name && !it.get().isFinishing }
            if (running != null && resolved.activityInfo.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) {
                running.newIntent(next)
            } else {
                start(next)
            }
            // As on a device, each start or new intent is a round trip: what it queued runs before the next.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private val ended = HashSet<Activity>()

    /** A finishing activity goes through its pause, stop and destroy, as Android takes it down. */
    private fun endFinished() {
        for (controller in controllers.filter { it.get().isFinishing && ended.add(it.get()) }) {
            controller.pause().stop().destroy()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity {
        val resolved = requireNotNull(app.packageManager.resolveActivity(intent, 0)) { "no activity for $intent" }
        val cls = Class.forName(resolved.activityInfo.name) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, Intent(intent).setClassName(app, cls.name))
        controllers.add(controller)
        controller.setup()
        record()
        return controller.get()
    }

    /** Writes each new screen (activity, or dialog over it) once it has been laid out. */
    private fun record() {
        val dir = outDir ?: return
        val activity = current ?: return
        val top: Any = dialogs().lastOrNull() ?: activity
        if (!shown.add(top)) return
        val root = if (top is Dialog) top.window!!.decorView else activity.window.decorView
        if (root.width == 0) {
            shown.remove(top)
            return
        }
        val name = "%02d-%s".format(++shots, top.javaClass.simpleName)
        dir.mkdirs()
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(screen.width, root.width), maxOf(screen.height, root.height), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        if (top is Dialog) {
            // A dialog is drawn where its window stands over the screen, dimmed as its window asks.
            screen.draw(canvas)
            val attrs = top.window!!.attributes
            if (attrs.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((attrs.dimAmount * 255).toInt(), 0, 0, 0))
            }
            val at = Rect()
            Gravity.apply(if (attrs.gravity == 0) Gravity.CENTER else attrs.gravity, root.width, root.height,
                Rect(0, 0, bitmap.width, bitmap.height), at)
            canvas.translate(at.left.toFloat(), at.top.toFloat())
        }
        root.draw(canvas)
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(dir, "$name.txt").writeText(tree(root))
    }

    /** Re-writes the screen in front, e.g. once its data has arrived. */
    fun snapshot() {
        current?.let { shown.remove(dialogs().lastOrNull() ?: it) }
        record()
    }

    companion object {
        private var drivers = 0

        fun tree(view: View, depth: Int = 0): String {
            val sb = StringBuilder()
            if (view.visibility == View.VISIBLE) {
                sb.append("  ".repeat(depth)).append(view.javaClass.simpleName)
                if (view.id != View.NO_ID) {
                    runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()?.let { sb.append(" #").append(it) }
                }
                sb.append(" [").append(view.left).append(',').append(view.top).append(' ')
                    .append(view.width).append('x').append(view.height).append(']')
                if (view is TextView && view.text.isNotEmpty()) sb.append(" \"").append(view.text).append('"')
                sb.append('\n')
                if (view is ViewGroup) {
                    for (i in 0 until view.childCount) sb.append(tree(view.getChildAt(i), depth + 1))
                }
            }
            return sb.toString()
        }
    }
}
