/*
 * Builds the app's Koin modules and the settings its serializers, JSON and HTTP clients use, with
 * one function object whose behaviour is picked by the index it was built with. Module branches
 * register Koin definitions. Each definition is wrapped by `from`, which passes the Koin scope
 * (`this`) and the parameters (`it`) to a numbered definition object and casts the result to the
 * declared type. The other branches do one of three things: fill a `JsonBuilder` or a descriptor
 * builder, look up a serializer for a `KClass`, or set a Ktor plugin config or an OkHttp builder.
 * The index is fixed at construction, and `invoke` keeps no other state between calls.
 */
package app.di2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import io.ktor.client.HttpClient

import android.os.Vibrator


import com.google.firebase.auth.FirebaseAuth

import analytics.CallRepository
import app.debug.MainViewModel
import app.settings.AccountViewModel
import app.subscription.SubscriptionViewModel
import demovideo.DemoVideoViewModel
import org.koin.core.module.dsl.factoryOf

import io.intercom.android.sdk.Intercom

import kotlin.reflect.KClass

import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.KotlinxWebsocketSerializationConverter
import java.util.AbstractMap
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializerOrNull
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.core.qualifier.StringQualifier
import app.di.ServiceDefinitions
import app.di3.ModuleDefinitions
import app.di4.DefinitionFactory
import di.DefinitionDispatcher
import di.StartModule

import me.ava.android.service.datastore.parse.ParseAccountHolder
import me.ava.android.services.AvaNotificationService
import me.ava.android.ui.transcript.TranscriptActivity
import me.ava.android.ui.transcripts.TranscriptsActivity

import okhttp3.OkHttpClient

/** A definition body of the app's definition classes, as Koin calls it. */
@Suppress("UNCHECKED_CAST")
internal fun <T> from(definitions: (Any?, Any?) -> Any?): Definition<T> = { definitions(this, it) as T }

/**
 * Lambda bodies selected by [index]: module declarations, serializer lookups,
 * JSON settings and HTTP client configuration.
 */
@OptIn(InternalSerializationApi::class)
class AppModules(val index: Int) : (Any?) -> Any? {

    // Declares the data/network definitions and includes the start module
    private fun buildCoreModule(arg: Any?): Any {
        // The cast requires a Koin Module; any other argument throws ClassCastException before a
        // single definition is declared.
        val module = arg as Module
        // A `single` definition is created once per Koin container and then reused. A `factory`
        // builds a fresh instance on each lookup. The single/factory choice on each line below
        // therefore decides which of these types are shared.
        module.single(definition = from<ParseAccountHolder>(DefinitionFactory(24)))
        module.factory(definition = from<Json>(DefinitionFactory(16)))
        module.factory(definition = from<account.TurnCredentialsFetcher>(DefinitionFactory(28)))
        module.factory(definition = from<account.AuthSource>(DefinitionFactory(29)))
        module.factory(definition = from<account.SubscriptionDataSource>(DefinitionDispatcher(0)))
        module.factory(definition = from<account.ParseAccountDataSource>(DefinitionDispatcher(1)))
        module.factory(definition = from<account.CloudFunctionsClient>(DefinitionDispatcher(2)))
        module.single(definition = from<app.prefs.UserPreferences>(DefinitionDispatcher(3)))
        module.single(definition = from<app.prefs.SettingsRepository>(DefinitionDispatcher(4)))
        module.single(definition = from<app.prefs.TranscriptReadStore>(DefinitionDispatcher(6)))
        module.single(definition = from<app.prefs.DownloadStatusStore>(DefinitionDispatcher(5)))
        // As a factory, each lookup of HttpClient yields a separate client instance rather than
        // one shared client.
        module.factory(definition = from<HttpClient>(DefinitionDispatcher(7)))
        module.factory(definition = from<app.websocket2.SessionEnv>(DefinitionDispatcher(8)))
        module.factory(definition = from<rtc.IceServerFetcher>(DefinitionDispatcher(9)))
        module.single(definition = from<app.session2.WebRtcProtocolHandler>(DefinitionDispatcher(10)))
        module.single(definition = from<app.session2.MessageCommandQueue>(DefinitionDispatcher(11)))
        // This app.session2.SessionManager is a different type from analytics.SessionManager in
        // branch 11, so both can be unqualified singletons without clashing.
        module.single(definition = from<app.session2.SessionManager>(DefinitionDispatcher(12)))
        module.single(definition = from<app.transcription.TranscriptionSession>(DefinitionDispatcher(13)))
        module.single(definition = from<account.UserDataSource>(DefinitionFactory(14)))
        module.factory(definition = from<account.UserRemoteSource>(DefinitionFactory(15)))
        module.factory(definition = from<account.LandaRaDataSource>(DefinitionFactory(18)))
        module.single(definition = from<account.RemoteUserStore>(DefinitionFactory(19)))
        // The sound detection is also the AudioSink that the recorder feeds
        module.single(definition = from<app.audio.SoundDetectionService>(DefinitionFactory(20))) bind recording.AudioSink::class
        module.single(definition = from<app.gateway.ConfigFetcher>(DefinitionFactory(21)))
        module.single(definition = from<app.AppContext>(DefinitionFactory(26)))
        module.single(definition = from<account.PlaceSearchDataSource>(DefinitionFactory(27)))
        // Inclusion happens after every definition above is declared, so the start module is
        // attached last.
        module.includes(StartModule.module)
        // The module is changed in place, so the branch has nothing to hand back; Unit fits the
        // (Any?) -> Any? contract.
        return Unit
    }

    /**
     * Each branch casts arg to the one type it expects, so a call with the wrong argument for the
     * index throws ClassCastException. Module and builder branches return Unit, while the others
     * return the value they compute.
     */
    override fun invoke(arg: Any?): Any? {
        return when (index) {
            0 -> {
                val module = arg as Module
                // factoryOf resolves every constructor parameter of SubscriptionViewModel from the
                // container and builds a new view model on each lookup.
                module.factoryOf(::SubscriptionViewModel)
                // The paywall state is also reset with the other screen states
                module.single(definition = from<app.paywall.PaywallViewModel>(ServiceDefinitions(16))) bind cleanup.Resettable::class
                module.single(definition = from<app.billing.ui.PurchaseHandler>(ServiceDefinitions(17)))
                Unit
            }

            1 -> {
                val pair = arg as Pair<*, *>
                val name = pair.first as String
                val value = pair.second
                // The pair ("lang", "en") gives "lang=en", and ("flag", null) gives just "flag"
                // with no '='. A non-string value is joined through its toString(), so ("n", 3)
                // gives "n=3". A non-String first element throws on the cast above.
                if (value != null) name + "=" + value else name
            }

            2 -> {
                val module = arg as Module
                // The qualifier string is part of the lookup key, so a plain lookup of String or
                // Boolean without "APP_VERSION" or "DEBUG_MODE" does not reach these two
                // definitions.
                module.single(StringQualifier("APP_VERSION"), definition = from<String>(ModuleDefinitions(4)))
                module.single(StringQualifier("DEBUG_MODE"), definition = from<Boolean>(ServiceDefinitions(22)))
                module.factory(definition = from<FirebaseAuth>(ServiceDefinitions(26)))
                module.single(definition = from<app.login.ConnectionFlow>(ServiceDefinitions(27)))
                module.single(definition = from<app.audio.AudioEngine>(ServiceDefinitions(28)))
                // Like the other factoryOf view models here, AccountViewModel is built fresh on
                // each request, with its constructor arguments resolved from the container.
                module.factoryOf(::AccountViewModel)
                module.factoryOf(::DemoVideoViewModel)
                module.single(definition = from<app.settings.SettingsStateHolder>(ServiceDefinitions(29)))
                module.single(definition = from<app.settings.VoiceSettingsManager>(ModuleDefinitions(0)))
                module.single(definition = from<app.links.ExternalLinks>(ModuleDefinitions(1)))
                module.single(definition = from<account2.WordCounter>(ModuleDefinitions(2)))
                module.single(definition = from<app.landara.LandaRaState>(ModuleDefinitions(3)))
                module.single(definition = from<app.landara.LandaRaManager>(ModuleDefinitions(5)))
                // The two CoroutineScope definitions, and the two CoroutineDispatcher definitions
                // below, differ only by their string qualifiers. Dropping a qualifier would make
                // both register under the same type.
                module.factory(StringQualifier("COROUTINE_IO"), definition = from<CoroutineScope>(ModuleDefinitions(6)))
                module.factory(StringQualifier("COROUTINE_UI"), definition = from<CoroutineScope>(ModuleDefinitions(7)))
                module.factory(definition = from<CoroutineExceptionHandler>(ModuleDefinitions(8)))
                module.factory(StringQualifier("DISPATCHER_UI"), definition = from<CoroutineDispatcher>(ModuleDefinitions(9)))
                module.factory(StringQualifier("DISPATCHER_IO"), definition = from<CoroutineDispatcher>(ModuleDefinitions(10)))
                module.factory(definition = from<app.context.AppContextHolder>(ServiceDefinitions(18)))
                module.single(definition = from<app.di3.LocaleProvider>(ServiceDefinitions(19)))
                module.factory(definition = from<Vibrator>(ServiceDefinitions(20)))
                module.factory(definition = from<AvaNotificationService>(ServiceDefinitions(21)))
                module.single(definition = from<app.call.NotificationScheduler>(ServiceDefinitions(23)))
                module.factoryOf(::MainViewModel)
                module.single(definition = from<debugstate.DebugStateHolder>(ServiceDefinitions(24)))
                // The debug controller is also the app's ErrorSink
                module.single(definition = from<app.debug.DebugController>(ServiceDefinitions(25))) bind app.debug.ErrorSink::class
                Unit
            }

            3 -> {
                val module = arg as Module
                // The screen's definitions live in the activity's own scope, where its viewModel()
                // looks them up.
                module.scope<TranscriptActivity> {
                    // A `scoped` definition is created once per scope instance, so two live
                    // TranscriptActivity scopes each hold their own view model and state holder.
                    scoped(definition = from<app.transcript.TranscriptViewModel>(ModuleDefinitions(16)))
                    // `bind` adds Resettable as a second type for this same scoped instance; no
                    // extra instance is created for it.
                    scoped(definition = from<transcript.TranscriptStateHolder>(ModuleDefinitions(17))) bind cleanup.Resettable::class
                }
                Unit
            }

            4 -> {
                val builder = arg as JsonBuilder
                // The settings here do four things: defaults are written out, unquoted strings are
                // accepted, NaN and Infinity are allowed, and maps with non-primitive keys are
                // encoded as flat arrays. prettyPrint and useArrayPolymorphism are set to false,
                // which are also the library defaults.
                builder.encodeDefaults = true
                builder.isLenient = true
                builder.allowSpecialFloatingPointValues = true
                builder.allowStructuredMapKeys = true
                builder.prettyPrint = false
                builder.useArrayPolymorphism = false
                Unit
            }

            5 -> {
                val entry = arg as Map.Entry<*, *>
                val name = entry.key.toString()
                val value = entry.value
                // Any key is turned into text with toString, so the key 1 becomes "1" and a null
                // key becomes "null". The value passes through unchanged.
                AbstractMap.SimpleEntry(name, value)
            }

            6 -> {
                val entry = arg as Map.Entry<*, *>
                // Unlike branch 5, the key must already be a String or the cast throws.
                // lowercase() follows locale-independent rules, so "UserId" becomes "userid" on
                // every device.
                val elementName = (entry.key as String).lowercase()
                val value = entry.value
                AbstractMap.SimpleEntry(elementName, value)
            }

            7 -> {
                val descriptor = arg as Any
                // A null arg fails this non-null cast; any other value comes back as its
                // toString() text.
                descriptor.toString()
            }

            8 -> {
                val style = arg as String
                // Lowercasing ignores the device locale, so "ROUND" always becomes "round".
                style.lowercase()
            }

            9 -> {
                val module = arg as Module
                // As for TranscriptActivity, the list's definitions live in the activity's scope.
                module.scope<TranscriptsActivity> {
                    scoped(definition = from<app.transcripts.TranscriptsViewModel>(ModuleDefinitions(21)))
                    scoped(definition = from<transcript.TranscriptStateHolder>(ModuleDefinitions(22))) bind cleanup.Resettable::class
                    // The three search entries are factories inside the scope, so each lookup
                    // builds a new one. The scoped view model and state holder above are shared
                    // within a single activity scope.
                    factory(definition = from<app.search.SearchViewModel>(ModuleDefinitions(23)))
                    factory(definition = from<app.search.SearchAllUseCase>(ModuleDefinitions(24)))
                    factory(definition = from<app.search.SearchLauncher>(ModuleDefinitions(25)))
                }
                Unit
            }

            10 -> {
                // Only the non-null cast does any work, so a null argument throws and anything
                // else yields Unit.
                arg as Any
                Unit
            }

            11 -> {
                val module = arg as Module
                // SessionController, UserRepository and ProfileRepository are also page caches that
                // a sign-out clears; the others are not.
                module.single(definition = from<analytics.SessionController>(DefinitionFactory(0))) bind cache.PageCacheHandle::class
                // The services without `bind` are reachable only by their own type, so code that
                // looks up PageCacheHandle never receives them.
                module.single(definition = from<analytics.BillingService>(DefinitionFactory(3)))
                module.single(definition = from<analytics.UserRepository>(DefinitionFactory(4))) bind cache.PageCacheHandle::class
                module.factory(definition = from<analytics.ParseAccountRepository>(DefinitionFactory(5)))
                module.single(definition = from<analytics.ProfileRepository>(DefinitionFactory(6))) bind cache.PageCacheHandle::class
                module.factory(definition = from<analytics.AnalyticsTracker>(DefinitionFactory(8)))
                module.single(definition = from<analytics.TtsController>(ModuleDefinitions(27)))
                module.factory(definition = from<speech.SpeechInitializer>(ModuleDefinitions(28)))
                // This definition and app.session2.SessionManager are separate types, so neither
                // replaces the other.
                module.single(definition = from<analytics.SessionManager>(ModuleDefinitions(29)))
                module.factory(definition = from<analytics.UserLoader>(DefinitionFactory(1)))
                module.single(definition = from<analytics.MultiSourceLoader>(DefinitionFactory(2)))
                // The scribe time that CallSession reads
                module.factoryOf(::CallRepository)
                Unit
            }

            12 -> {
                val input = arg as KClass<*>
                // The lookup tries the class's own serializer first. If there is none and the
                // class is an interface, it falls back to a PolymorphicSerializer that leaves the
                // concrete type to runtime. Otherwise the result is null, so a plain class with no
                // serializer gives null and the caller can tell it is unsupported.
                var serializer: KSerializer<out Any>? = input.serializerOrNull()
                if (serializer == null) {
                    serializer = if (input.java.isInterface) PolymorphicSerializer(input) else null
                }
                serializer
            }

            13 -> {
                val input = arg as KClass<*>
                var serializer: KSerializer<out Any>? = input.serializerOrNull()
                if (serializer == null) {
                    serializer = if (input.java.isInterface) PolymorphicSerializer(input) else null
                }
                // After the same lookup as branch 12, the found serializer is wrapped with
                // `nullable` so it also reads and writes JSON null. A class with no serializer
                // still gives null, not a wrapper.
                if (serializer != null) serializer.nullable else null
            }

            14 -> {
                val builder = arg as JsonBuilder
                // With explicitNulls off, null properties are left out when encoding, and absent
                // nullable ones decode as null. Unknown keys are skipped. With coerceInputValues,
                // a null for a non-nullable property, or an unknown enum value, falls back to the
                // property's default. Output is indented with two spaces.
                builder.prettyPrint = true
                builder.explicitNulls = false
                builder.ignoreUnknownKeys = true
                builder.prettyPrintIndent = "  "
                builder.encodeDefaults = true
                builder.coerceInputValues = true
                Unit
            }

            15 -> {
                // Like branches 10, 16, 17 and 18, this branch only checks that arg is non-null
                // and returns Unit.
                arg as Any
                Unit
            }

            16 -> {
                arg as Any
                Unit
            }

            17 -> {
                arg as Any
                Unit
            }

            18 -> {
                arg as Any
                Unit
            }

            19 -> {
                // Nothing is added to the descriptor builder, so the resulting descriptor has no
                // elements.
                arg as ClassSerialDescriptorBuilder
                Unit
            }

            20 -> {
                val module = arg as Module
                // Only the two platform singletons are also bound as AnalyticsListener. Intercom is
                // not.
                module.single(definition = from<Intercom>(DefinitionFactory(11)))
                // `bind` registers each platform singleton under AnalyticsListener as well, using
                // the same instance.
                module.single(definition = from<platforms.Platform>(DefinitionFactory(12))) bind tracking.AnalyticsListener::class
                module.single(definition = from<platforms.PlatformAdapter>(DefinitionFactory(13))) bind tracking.AnalyticsListener::class
                Unit
            }

            21 -> {
                buildCoreModule(arg)
            }

            22 -> {
                val builder = arg as JsonBuilder
                // This branch applies the same settings as branch 14 in a different order; the
                // order of assignments on a JsonBuilder does not change the Json it produces.
                builder.explicitNulls = false
                builder.ignoreUnknownKeys = true
                builder.prettyPrint = true
                builder.prettyPrintIndent = "  "
                builder.encodeDefaults = true
                builder.coerceInputValues = true
                Unit
            }

            23 -> {
                val builder = arg as ClassSerialDescriptorBuilder
                // Element names must be unique in a descriptor builder, and adding a name twice
                // throws. JsonLiteral reuses the JsonPrimitive descriptor, so the result has five
                // elements but only four distinct element descriptors.
                builder.element("JsonPrimitive", JsonPrimitive.serializer().descriptor)
                builder.element("JsonNull", JsonNull.serializer().descriptor)
                builder.element("JsonLiteral", JsonPrimitive.serializer().descriptor)
                builder.element("JsonObject", JsonObject.serializer().descriptor)
                builder.element("JsonArray", JsonArray.serializer().descriptor)
                Unit
            }

            24 -> {
                val entry = arg as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonElement
                val builder = StringBuilder()
                // The key is written quoted, then ':' and the value's string form. A colon
                // inside the key is not otherwise separated from the value.
                builder.append(JsonPrimitive(key))
                // The entry ("name", JsonPrimitive("Ann")) gives "name":"Ann", and ("n",
                // JsonPrimitive(3)) gives "n":3. JsonPrimitive(key) adds quotes and escapes, so
                // the key a"b is written as "a\"b".
                builder.append(':').append(value).toString()
            }

            25 -> {
                val config = arg as HttpTimeoutConfig
                // Connect and request get 30000 ms, which is 30 s, and socket gets 20000 ms, which is 20 s.
                                val longTimeoutMillis: Long? = 30000L
                // The connect timeout bounds opening the connection, the request timeout bounds
                // the whole call, and the socket timeout bounds silence between packets. A 25 s
                // response with steady data therefore passes, while 20 s without any data fails.
                config.connectTimeoutMillis = longTimeoutMillis
                config.requestTimeoutMillis = longTimeoutMillis
                val shortTimeoutMillis: Long? = 20000L
                config.socketTimeoutMillis = shortTimeoutMillis
                Unit
            }

            26 -> {
                val config = arg as LoggingConfig
                // Only the level is set here, to NONE. Every other field of the config is left as it was.
                config.level = LogLevel.NONE
                Unit
            }

            27 -> {
                val config = arg as WebSockets.Config
                val json = Json.Default
                // The websocket's frames are read and written with the default Json.
                config.contentConverter = KotlinxWebsocketSerializationConverter(json)
                Unit
            }

            28 -> {
                val requestBuilder = arg as DefaultRequest.DefaultRequestBuilder
                val contentType = ContentType.Application.Json
                val headers = requestBuilder.headers
                // Accept and Content-Type both come from the same JSON content type.
                headers.append("Accept", contentType.toString())
                val mimeType = contentType.toString()
                headers.remove("Content-Type")
                headers.append("Content-Type", mimeType)
                Unit
            }

            else -> {
                // The else branch takes every index not listed above, negative ones included, and
                // each such call must pass an OkHttpClient.Builder or the cast throws.
                val builder = arg as OkHttpClient.Builder
                // Only redirects are set. All other builder settings keep their values.
                builder.followRedirects(true)
                Unit
            }
        }
    }
}
