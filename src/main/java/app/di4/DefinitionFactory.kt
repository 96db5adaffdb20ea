package app.di4

import account.AuthSource
import account.LandaRaDataSource
import account.ParseAccountDataSource
import account.PlaceSearchDataSource
import account.RemoteUserStore
import account.SubscriptionDataSource
import account.UserDataSource
import account.UserRemoteSource
import analytics.AnalyticsTracker
import analytics.BillingService
import analytics.MultiSourceLoader
import analytics.ParseAccountRepository
import analytics.ProfileRepository
import analytics.SessionController
import analytics.UserLoader
import analytics.UserRepository
import android.content.Context
import app.AppContext
import app.audio.AudioEngine
import app.audio.SoundDetectionService
import app.di2.AppModules
import app.gateway.ConfigFetcher
import app.prefs.DownloadStatusStore
import app.prefs.SettingsRepository
import app.prefs.TranscriptReadStore
import app.prefs.UserPreferences
import app.session2.WebRtcProtocolHandler
import app.transcription.TranscriptionSession
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.segment.analytics.Analytics
import com.segment.analytics.Options
import io.intercom.android.sdk.Intercom
import io.ktor.client.HttpClient
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.serializer
import me.ava.android.service.datastore.parse.ParseAccountHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import platforms.Platform
import platforms.PlatformAdapter
import tracking.AnalyticsListener

/**
 * A single factory serves every definition, chosen by `kind`. Kinds 9 and 10 take a KClass and a
 * list of type arguments. Every other kind takes the Koin scope and the definition's parameters.
 * Passing the wrong argument types throws ClassCastException at the first cast.
 */
@OptIn(ExperimentalSerializationApi::class)
class DefinitionFactory(
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Any kind outside 0 to 28 falls through to `else` and builds AuthSource. Kinds 7, 17, 22, 23
     * and 25 built classes that the app no longer has (a notification controller and scheduler, a
     * reminder scheduler, a feature use case and a local cache); nothing asks for them.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val scope = p1 as Scope
            // The arguments are positional and follow the SessionController constructor order.
            SessionController(
                scope.get<AuthSource>(),
                scope.get<UserPreferences>(),
                scope.get<UserRemoteSource>(),
                scope.get<WebRtcProtocolHandler>(),
                scope.get<app.session2.SessionManager>(),
                scope.get<TranscriptionSession>(),
                scope.get<BillingService>(),
                scope.get<AudioEngine>(),
                // The IO scope is looked up by type plus the "COROUTINE_IO" qualifier. The string
                // must match the name the scope was registered under.
                scope.get<CoroutineScope>(StringQualifier("COROUTINE_IO")),
            )
        }

        1 -> {
            val scope = p1 as Scope
            UserLoader(scope.get<UserPreferences>(), scope.get<LandaRaDataSource>())
        }

        2 -> {
            val scope = p1 as Scope
            MultiSourceLoader(
                scope.get<PlaceSearchDataSource>(),
                scope.get<AuthSource>(),
                scope.get<UserPreferences>(),
                scope.get<UserRemoteSource>(),
                scope.get<CoroutineScope>(StringQualifier("COROUTINE_IO")),
            )
        }

        3 -> {
            val scope = p1 as Scope
            BillingService(
                scope.get<UserPreferences>(),
                scope.get<UserDataSource>(),
                scope.get<ConfigFetcher>(),
                scope.get<SubscriptionDataSource>(),
                scope.get<AuthSource>(),
            )
        }

        4 -> {
            val scope = p1 as Scope
            UserRepository(
                scope.get<UserPreferences>(),
                scope.get<RemoteUserStore>(),
                scope.get<TranscriptReadStore>(),
                scope.get<CoroutineScope>(StringQualifier("COROUTINE_IO")),
            )
        }

        5 -> {
            val scope = p1 as Scope
            ParseAccountRepository(
                scope.get<AuthSource>(),
                scope.get<ParseAccountDataSource>(),
                scope.get<UserPreferences>(),
                scope.get<AnalyticsTracker>(),
            )
        }

        6 -> {
            val scope = p1 as Scope
            ProfileRepository(
                scope.get<UserPreferences>(),
                scope.get<UserRemoteSource>(),
                scope.get<ParseAccountDataSource>(),
                scope.get<AuthSource>(),
                scope.get<AnalyticsTracker>(),
                scope.get<AppContext>(),
                scope.get<CoroutineScope>(StringQualifier("COROUTINE_IO")),
            )
        }

        8 -> {
            val scope = p1 as Scope
            // Every AnalyticsListener binding is collected, not just one, so adding a tracker needs
            // no change here.
            val trackers = ArrayList(scope.getAll<AnalyticsListener>())
            // Tracking is the inverse of the DEBUG_MODE flag, so true there turns the tracker off.
            val enabled = !scope.get<Boolean>(StringQualifier("DEBUG_MODE"))
            AnalyticsTracker(
                trackers,
                scope.get<DownloadStatusStore>(),
                scope.get<CoroutineScope>(StringQualifier("COROUTINE_IO")),
                enabled,
            )
        }

        9 -> {
            val clazz = p1 as KClass<*>
            val types = p2 as List<KType>
            // Throws SerializationException when a type argument has no serializer.
            val serializers = types.map { EmptySerializersModule().serializer(it) }
            EmptySerializersModule().serializer(clazz, serializers, false)
        }

        10 -> {
            val clazz = p1 as KClass<*>
            val types = p2 as List<KType>
            val serializers = types.map { EmptySerializersModule().serializer(it) }
            // Same lookup as kind 9, wrapped as nullable.
            @Suppress("UNCHECKED_CAST")
            (EmptySerializersModule().serializer(clazz, serializers, false) as KSerializer<Any>).nullable
        }

        11 -> Intercom.client()

        // Builds Segment's client for the write key (sending to Intercom and Mixpanel only),
        // makes it the process-wide singleton and wraps it
        12 -> {
            val scope = p1 as Scope
            val context = scope.get<Context>()
            // Segment's client is one a process (a second one throws): a later Koin start reuses it
            val analytics = segment ?: run {
                val options = Options().setIntegration("All", false).setIntegration("Intercom", true).setIntegration("Mixpanel", true)
                Analytics.Builder(context, "YOUR_WRITE_KEY").defaultOptions(options).build().also { Analytics.setSingletonInstance(it); segment = it }
            }
            // The value this definition returns is the Platform wrapping the context and the new
            // client, not the client itself.
            Platform(context, analytics)
        }

        13 -> {
            val scope = p1 as Scope
            PlatformAdapter(FirebaseAnalytics.getInstance(scope.get<Context>()))
        }

        14 -> UserDataSource()

        15 -> {
            val scope = p1 as Scope
            UserRemoteSource(
                scope.get<HttpClient>(),
                scope.get<String>(StringQualifier("APP_VERSION")),
                scope.get<SettingsRepository>(),
                scope.get<AuthSource>(),
                scope.get<UserPreferences>(),
            )
        }

        16 -> {
            @Suppress("UNCHECKED_CAST")
            Json(builderAction = AppModules(22) as JsonBuilder.() -> Unit)
        }

        18 -> LandaRaDataSource()

        19 -> {
            val scope = p1 as Scope
            RemoteUserStore(
                scope.get<HttpClient>(),
                scope.get<SettingsRepository>(),
                scope.get<AuthSource>(),
                scope.get<FirebaseAuth>(),
            )
        }

        20 -> {
            val scope = p1 as Scope
            SoundDetectionService(
                scope.get<Context>(),
                scope.get<analytics.SessionManager>(),
                scope.get<CoroutineScope>(StringQualifier("COROUTINE_IO")),
            )
        }

        21 -> {
            val scope = p1 as Scope
            ConfigFetcher(
                scope.get<Context>(),
                scope.get<CoroutineScope>(StringQualifier("COROUTINE_UI")),
            )
        }

        24 -> ParseAccountHolder

        26 -> {
            val scope = p1 as Scope
            AppContext(scope.get<Context>())
        }

        27 -> {
            val scope = p1 as Scope
            PlaceSearchDataSource(scope.get<HttpClient>())
        }

        28 -> {
            val scope = p1 as Scope
            account.TurnCredentialsFetcher(scope.get<HttpClient>(), scope.get<SettingsRepository>())
        }

        else -> {
            val scope = p1 as Scope
            AuthSource(
                scope.get<FirebaseAuth>(),
                scope.get<HttpClient>(),
                scope.get<SettingsRepository>(),
            )
        }
    }

    private companion object {
        var segment: Analytics? = null
    }
}
