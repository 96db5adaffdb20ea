package me.ava.android

import account2.WordCounter
import android.app.Application
import app.conversation.ConversationViewModel
import app.prefs.SettingsRepository
import com.google.firebase.firestore.FirebaseFirestore
import io.branch.referral.Branch
import java.net.URI
import kotlinx.coroutines.runBlocking
import app.ui.compose.DispatchingFunction
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/** The application: starts Koin with the app's modules (DispatchingFunction's start body). */
class AvaApplication : Application() {

    /** The open conversation's view model, set while its screen lives. */
    var component: ConversationViewModel? = null

    val wordCounter: WordCounter by inject()

    override fun onCreate() {
        super.onCreate()
        // One Koin a process: an Application made again in the same process (as each Robolectric
        // test makes one) starts it afresh.
        stopKoin()
        @Suppress("UNCHECKED_CAST")
        startKoin(DispatchingFunction(this, 13) as KoinApplication.() -> Unit)
        // Parse is served under the backend's /parse; the backend's address is a setting.
        val backendUrl = runBlocking { get<SettingsRepository>().getBackendUrl() }
        startParse(this, backendUrl)
        // A backend on a port of its own (the stand-in on this machine) also keeps the Firestore
        // documents (its /documents).
        URI(backendUrl).let { if (it.port != -1) FirebaseFirestore.getInstance().useEmulator(it.host, it.port) }
        // Branch (the magic link's data) with the manifest's key. The launcher starts its sessions
        // (SessionManager.initBranch), not an activity's resume. Its link service is the backend's,
        // which its SDK reaches only over HTTPS, at an address ending in '/'.
        Branch.expectDelayedSessionInitialization(true)
        Branch.getAutoInstance(this)
        URI(backendUrl).let { Branch.setAPIUrl(URI("https", null, it.host, it.port, "/", null, null).toString()) }
    }
}
