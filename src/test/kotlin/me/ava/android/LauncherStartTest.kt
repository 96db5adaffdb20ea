package me.ava.android

import analytics.ParseAccountRepository
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.backend.BackendJobsTest
import app.prefs.SettingsRepository
import app.prefs.UserPreferences
import app.profile.ProfileParts.Companion.onIo
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import io.branch.referral.Branch
import java.io.File
import java.time.Duration
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import kotlinx.coroutines.runBlocking
import me.ava.android.ui.conversation.ConversationActivity
import me.ava.android.ui.launcher.LauncherActivity
import me.ava.android.ui.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@OptIn(KoinInternalApi::class)
@RunWith(RobolectricTestRunner::class)
class LauncherStartTest {

    private val app = ApplicationProvider.getApplicationContext<AvaApplication>()

    @Before
    fun start() {
        // Segment's client, one of the analytics definitions, needs the manifest's INTERNET permission.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
        // The launcher's progress bar animates forever: frames wait for the clock, or idle() never ends.
        ShadowChoreographer.setPaused(true)
        BackendJobsTest.startBackend()
        // This machine trusts the backend stand-in's certificate (Branch's SDK speaks only HTTPS); the
        // backend setting points at the stand-in.
        val cert = File("/tmp/backend-stand-in-${BackendJobsTest.BACKEND.substringAfterLast(':')}-tls.crt")
            .inputStream().use { CertificateFactory.getInstance("X.509").generateCertificate(it) }
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null); setCertificateEntry("backend", cert) }) }
        HttpsURLConnection.setDefaultSSLSocketFactory(SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) }.socketFactory)
        runBlocking { GlobalContext.get().get<SettingsRepository>().setApiDomain(BackendJobsTest.BACKEND) }
        restart()
    }

    @After
    fun stop() {
        BackendJobsTest.destroyParse()
        // The next test's Firestore keeps its documents in process again (the start pointed it at the backend).
        FirebaseFirestore.getInstance().javaClass.getDeclaredField("host").apply { isAccessible = true }.set(FirebaseFirestore.getInstance(), null)
    }

    /** The program's start again (AvaApplication.onCreate) with the setting: Branch and Parse, one a process, let go of first. */
    private fun restart() {
        Branch::class.java.getDeclaredMethod("shutDown").apply { isAccessible = true }.invoke(null)
        BackendJobsTest.destroyParse()
        app.onCreate()
    }

    /** Starts the activity that the manifest gives [intent] (the launcher) and waits for the screen it opens. */
    private fun launch(intent: Intent): String? {
        val target = app.packageManager.resolveActivity(intent.setPackage(app.packageName), 0)!!.activityInfo.name
        assertEquals(LauncherActivity::class.java.name, target)
        val controller = Robolectric.buildActivity(LauncherActivity::class.java, intent).setup()
        val launcher = shadowOf(controller.get())
        // Branch's requests (its SDK's own class): the launch's are answered before the launcher goes, as
        // the resume may start one beside the launcher's, which would otherwise end after the stop.
        val queue = Branch::class.java.getDeclaredField("requestQueue_").apply { isAccessible = true }.get(Branch.getInstance())
        val queued = queue.javaClass.getMethod("getSize").apply { isAccessible = true }
        try {
            val end = System.currentTimeMillis() + 20_000
            // Frames follow the clock (a frame's pending layout holds back the looper's other messages).
            while ((launcher.peekNextStartedActivity() == null || queued.invoke(queue) != 0) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                Thread.sleep(5)
            }
            return launcher.nextStartedActivity?.component?.className
        } finally {
            // The launcher finishes as it opens the next screen: the system stops and destroys it, as
            // it would before the app's next launch (Branch closes its session once no screen is started).
            controller.pause().stop().destroy()
        }
    }

    /** A new user: the launcher hands the launch to the session manager, which opens onboarding. */
    @Test
    fun aNewUserIsSentFromTheLauncherToOnboardingAndEveryDefinitionResolves() {
        assertEquals(OnboardingActivity::class.java.name, launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)))

        // Every definition the Application registered resolves (each scoped one in a scope of its kind).
        val koin = GlobalContext.get()
        val root = koin.scopeRegistry.rootScope
        koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct().forEach { definition ->
            val scope = if (definition.scopeQualifier == root.scopeQualifier) root
            else koin.getOrCreateScope(definition.scopeQualifier.value, definition.scopeQualifier)
            scope.get<Any>(definition.primaryType, definition.qualifier)
        }
    }

    /**
     * The magic link (its query parameters the account's login, which the backend's operator stored)
     * opens the launcher: Branch gives the link's keys, and the account is signed in on the
     * conversation; a wrong code, or the link without its parameters, leaves onboarding signed out.
     */
    @Test
    fun aMagicLinkFromTheLauncherSignsTheAccountInAndAWrongCodeOrNoLoginGoesToOnboarding() {
        val koin = GlobalContext.get()
        // An account signed up elsewhere: this device keeps no session of it.
        val account = onIo {
            BackendJobsTest.signUp(koin.get<ParseAccountRepository>(), "Mo").also { koin.get<UserPreferences>().clear(); FirebaseAuth.getInstance().signOut() }
        }
        // The backend's operator stores the link's login on the account.
        val id = Regex("\"objectId\":\"(\\w+)\"").find(BackendJobsTest.asOperator("classes/Account?where=%7B%22avaId%22:%22${account.avaId}%22%7D"))!!.groupValues[1]
        BackendJobsTest.asOperator("classes/Account/$id", """{"loginToken":"t1","loginSecret":"s1","loginCode":1234}""")

        fun open(link: String) = launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE))
        fun signedIn() = onIo { koin.get<UserPreferences>().getAccount() }.getOrNull()?.avaId to FirebaseAuth.getInstance().currentUser?.uid
        val link = "https://link.app.example/login?accountId=${account.avaId}&loginToken=t1&loginSecret=s1&loginCode="
        assertEquals(OnboardingActivity::class.java.name, open("${link}1111"))
        assertEquals(OnboardingActivity::class.java.name, open("https://link.app.example/login"))
        assertEquals(null to null, signedIn())
        assertEquals(ConversationActivity::class.java.name, open("${link}1234"))
        assertEquals(account.avaId to account.firebaseAuthUID, signedIn())
    }
}
