package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import server.StubServer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start, not a test: plays the host's part. Starts the server stand-in, boots the app, launches
 * the launcher activity (or -Dactivity=ClassName), runs the main looper a few seconds, prints the
 * texts on screen and writes target/screens/<activity>.png. Run: see README.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        StubServer.start()
        // endless animations (VIP screen) would keep Robolectric's looper busy: off, as a device's setting can
        android.animation.ValueAnimator.setDurationScale(0f)
        val app = RuntimeEnvironment.getApplication()
        // Takes a simple class name inside the ui.activitys package.
        val name = System.getProperty("activity")
        val intent = if (name.isNullOrEmpty()) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        else Intent().setClassName(app, "com.obvalin.bidaai.ui.activitys.$name")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        // 30 rounds of a 100 ms sleep plus 100 ms of looper time: about 3 s for network answers
        // and posted delays.
        repeat(30) { Thread.sleep(100); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        // Only a dialog still showing is captured.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val windows = listOfNotNull(activity.window.decorView, dialog?.window?.decorView)
        File("target/screens").mkdirs()
        windows.forEachIndexed { i, root ->
            println(if (i == 0) "== ${cls.simpleName}" else "== dialog")
            printTexts(root)
            // createBitmap throws on a zero width or height, which an unmeasured window can have.
            val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/screens/${cls.simpleName}${if (i == 0) "" else "-dialog"}.png").outputStream()
                .use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    private fun printTexts(v: View) {
        // Hidden views are skipped along with their children.
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotEmpty()) println(v.text)
        if (v is ViewGroup) for (i in 0 until v.childCount) printTexts(v.getChildAt(i))
    }
}
