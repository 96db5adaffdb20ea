package app.util3

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import reporting.ReportingConfig

@RunWith(RobolectricTestRunner::class)
class CrashlyticsLoggerTest {

    /** An error logged while reporting is on reaches Crashlytics (kept on the device): its line, and its exception as a non-fatal. */
    @Test
    fun aLoggedErrorIsRecordedByCrashlyticsOnlyWhileReportingIsOn() {
        // A device starts Firebase from the manifest's provider before the Application; Robolectric starts no provider of itself.
        Robolectric.buildContentProvider(FirebaseInitProvider::class.java).create()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Crashlytics' threads make and delete files meanwhile: one gone before it is read counts as empty.
        val recorded = { File(app.filesDir, ".crashlytics.v3").walk().filter { it.isFile }.joinToString { runCatching { it.readText(Charsets.ISO_8859_1) }.getOrDefault("") } }
        CrashlyticsLogger.logRecord("Net", "refused", IllegalStateException("not reported"))
        CrashlyticsLogger.logger = ReportingConfig()
        try {
            CrashlyticsLogger.logRecord("Net", "timeout", IllegalStateException("socket closed"))
            val done = { recorded().let { "Net: timeout, error (socket closed)" in it && "java.lang.IllegalStateException" in it } }
            val deadline = System.currentTimeMillis() + 20_000
            while (!done() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertTrue(done())
            assertFalse("not reported" in recorded())
        } finally {
            CrashlyticsLogger.logger = null
        }
    }
}
