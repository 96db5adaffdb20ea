package me.ava.android

import account2.WordCounter
import android.app.Application
import app.conversation.ConversationViewModel
import app.prefs.SettingsRepository
import com.google.firebase.firestore.FirebaseFirestore
import com.parse.Parse
import com.parse.ParseObject
import java.net.URI
import kotlinx.coroutines.runBlocking
import me.ava.android.service.datastore.parse.ParseAccount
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
        ParseObject.registerSubclass(ParseAccount::class.java)
        Parse.initialize(Parse.Configuration.Builder(this).applicationId("local-app").server("$backendUrl/parse/").build())
        // So are the Firestore documents (the stand-in's /documents) when the setting names a local port.
        URI(backendUrl).takeIf { it.port != -1 }?.let { FirebaseFirestore.getInstance().useEmulator(it.host, it.port) }
    }
}
