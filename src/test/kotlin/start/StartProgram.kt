package start

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.drawToBitmap
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * The README's start command: launches the manifest's launcher activity in Robolectric (the app's
 * host here), follows every activity it starts, and for each screen prints the text it shows and
 * saves a PNG of it under target/screens/. Not part of the test run (surefire excludes it).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The install-time permission that a device grants (Segment's client needs it)
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET)
        // Frames wait for the clock (the launcher's progress bar animates forever), which moves 50 ms a step
        ShadowChoreographer.setPaused(true)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo
        var intent: Intent? = launch.setClassName(app, info.name)
        val out = File("target/screens").apply { mkdirs() }
        var n = 0
        while (intent != null && n < 10) {
            val cls = Class.forName(intent.component!!.className).asSubclass(android.app.Activity::class.java)
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            // A screen gets two seconds; the launcher, which always hands on, until it does (its link
            // service's answer, or its failing, may take longer on a machine without a network).
            val end = System.currentTimeMillis() + if (cls.name == info.name) 60_000 else 2_000
            do { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
            while (System.currentTimeMillis() < end && (cls.name != info.name || shadowOf(activity).peekNextStartedActivity() == null))
            n++
            val root = activity.window.decorView
            println("== screen $n: ${cls.name}")
            texts(root).forEach { println("   $it") }
            if (root.width > 0 && root.height > 0) {
                val png = File(out, "$n-${cls.simpleName}.png")
                png.outputStream().use { root.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("   (saved ${png.path})")
            }
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> semantics(view.semanticsOwner.unmergedRootSemanticsNode)
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun semantics(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty())
            .filter { it.isNotBlank() } + node.children.flatMap { semantics(it) }
}
