/*
 * Builds the objects behind Koin definitions from one Function2 class, with the integer kind
 * choosing the branch. Koin calls a definition with the resolving Scope as p1 and the definition
 * parameters as p2, so most branches cast p1 to Scope, resolve constructor arguments by type, and
 * ignore p2. Some arguments are resolved by string qualifier, such as "COROUTINE_IO" or
 * "DISPATCHER_IO", so they need a definition under exactly that name. Kinds 3, 4, 9 and 10 ignore
 * both arguments. Kinds 11 to 13 are fold steps, where p1 is the accumulator and p2 the current
 * element.
 */
package app.di3

import account.AuthSource
import account.UserRemoteSource
import account2.WordCounter
import analytics.AnalyticsTracker
import analytics.SessionController
import analytics.UserLoader
import app.audio.AudioEngine
import app.debug.DebugController
import app.landara.LandaRaManager
import app.landara.LandaRaState
import app.links.ExternalLinks
import app.search.SearchAllUseCase
import app.search.SearchLauncher
import app.search.SearchViewModel
import app.transcript.TranscriptViewModel
import app.transcripts.TranscriptsViewModel
import app.session2.WebRtcProtocolHandler
import app.settings.SettingsStateHolder
import app.settings.VoiceSettingsManager
import account.CloudFunctionsClient
import analytics.SessionManager
import analytics.TtsController
import android.app.Application
import app.prefs.SettingsRepository
import app.prefs.UserPreferences
import io.ktor.client.HttpClient
import speech.SpeechInitializer
import transcript.TranscriptStateHolder
import android.content.Context
import analytics.ProfileRepository
import analytics.UserRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ThreadContextElement
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * kind is fixed at construction, so each instance always takes the same branch when Koin invokes
 * it.
 */
class ModuleDefinitions(val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                // The cast throws ClassCastException when p1 is not a Scope. Each scope.get throws
                // at this point if the scope has no matching definition, so the constructor below
                // is never reached.
                val scope = p1 as Scope
                val application = scope.get<Application>()
                val settingsStateHolder = scope.get<SettingsStateHolder>()
                val sessionManager = scope.get<SessionManager>()
                val webRtcProtocolHandler = scope.get<WebRtcProtocolHandler>()
                val sessionController = scope.get<SessionController>()
                val ttsController = scope.get<TtsController>()
                val analyticsTracker = scope.get<AnalyticsTracker>()
                val profileRepository = scope.get<ProfileRepository>()
                val audioEngine = scope.get<AudioEngine>()
                val externalLinks = scope.get<ExternalLinks>()
                val debugController = scope.get<DebugController>()
                // This is the qualified CoroutineScope, not an unqualified one. If "COROUTINE_IO"
                // has no definition, resolution fails even when some other CoroutineScope is
                // registered.
                val ioScope = scope.get<CoroutineScope>(StringQualifier("COROUTINE_IO"))
                // Arguments follow VoiceSettingsManager's parameter order.
                VoiceSettingsManager(
                    application,
                    settingsStateHolder,
                    sessionManager,
                    webRtcProtocolHandler,
                    sessionController,
                    ttsController,
                    analyticsTracker,
                    profileRepository,
                    audioEngine,
                    externalLinks,
                    sessionController,
                    debugController,
                    ioScope
                )
            }
            1 -> {
                val scope = p1 as Scope
                ExternalLinks(
                    scope.get<AnalyticsTracker>(),
                    scope.get<CoroutineScope>(StringQualifier("COROUTINE_IO"))
                )
            }
            2 -> {
                val scope = p1 as Scope
                WordCounter(
                    scope.get<AnalyticsTracker>(),
                    scope.get<CoroutineScope>(StringQualifier("COROUTINE_IO"))
                )
            }
            3 -> {
                // It needs no dependencies, so a fresh LandaRaState is created on every call to
                // this branch.
                LandaRaState()
            }
            // version name string
            4 -> "2.1.7"
            5 -> {
                val scope = p1 as Scope
                LandaRaManager(
                    scope.get<LandaRaState>(),
                    scope.get<UserLoader>(),
                    scope.get<UserRemoteSource>(),
                    scope.get<ExternalLinks>()
                )
            }
            6 -> {
                val scope = p1 as Scope
                // SupervisorJob keeps one failing child from cancelling its siblings or the scope
                // itself. The resolved CoroutineExceptionHandler receives exceptions that launched
                // children do not catch.
                CoroutineScope(
                    SupervisorJob() + scope.get<CoroutineDispatcher>(StringQualifier("DISPATCHER_IO")) +
                        scope.get<CoroutineExceptionHandler>()
                )
            }
            7 -> {
                val scope = p1 as Scope
                // This is the same construction as kind 6, except that the dispatcher comes from
                // the "DISPATCHER_UI" qualifier.
                CoroutineScope(
                    SupervisorJob() + scope.get<CoroutineDispatcher>(StringQualifier("DISPATCHER_UI")) +
                        scope.get<CoroutineExceptionHandler>()
                )
            }
            8 -> {
                val scope = p1 as Scope
                // The resolving scope becomes the handler's target, so mode 0's error text names
                // that scope.
                CoroutineErrorHandler(scope)
            }
            // Both constants ignore p1 and p2 and return the shared library dispatchers.
            9 -> Dispatchers.Main
            10 -> Dispatchers.IO
            // counts context elements while folding a coroutine context
            11 -> (p1 as Int) + 1
            // counts MDC thread context elements
            12 -> if (p2 is ThreadContextElement<*>) {
                // A non-Int accumulator, such as null at the start of a fold, counts as 1. For
                // example, folding from null over two ThreadContextElements gives 2 and then 3.
                // Elements that are not ThreadContextElements return the accumulator unchanged.
                val count = p1 as? Int ?: 1
                if (count == 0) p2 else count + 1
            } else {
                p1
            }
            // finds the first MDC thread context element
            13 -> (p1 as ThreadContextElement<*>?) ?: (p2 as? ThreadContextElement<*>)
            16 -> {
                val scope = p1 as Scope
                // The view model gets its UserRepository and the Application from the scope, and
                // no coroutine scope is passed in.
                TranscriptViewModel(
                    scope.get<UserRepository>(),
                    scope.get<Application>()
                )
            }
            17 -> {
                val scope = p1 as Scope
                // Kinds 17 and 22 build the holder the same way, and each call creates a new
                // instance from the scope's Context.
                TranscriptStateHolder(scope.get<Context>())
            }
            21 -> {
                val scope = p1 as Scope
                // Kinds 23 to 25 each also resolve a TranscriptStateHolder. Whether they receive
                // the same holder as this view model depends on how the holder's definition is
                // scoped.
                TranscriptsViewModel(
                    scope.get<TranscriptStateHolder>(),
                    scope.get<SearchViewModel>(),
                    scope.get<SearchLauncher>(),
                    scope.get<SearchAllUseCase>(),
                    scope.get<AnalyticsTracker>(),
                    scope.get<Application>()
                )
            }
            22 -> {
                val scope = p1 as Scope
                TranscriptStateHolder(scope.get<Context>())
            }
            23 -> {
                val scope = p1 as Scope
                SearchViewModel(
                    scope.get<TranscriptStateHolder>(),
                    scope.get<UserRepository>(),
                    scope.get<CoroutineScope>(StringQualifier("COROUTINE_IO"))
                )
            }
            24 -> {
                val scope = p1 as Scope
                SearchAllUseCase(
                    scope.get<TranscriptStateHolder>(),
                    scope.get<UserRepository>(),
                    scope.get<SearchViewModel>(),
                    scope.get<AnalyticsTracker>(),
                    scope.get<CoroutineScope>(StringQualifier("COROUTINE_IO"))
                )
            }
            25 -> {
                val scope = p1 as Scope
                SearchLauncher(
                    scope.get<TranscriptStateHolder>(),
                    scope.get<ProfileRepository>(),
                    scope.get<AnalyticsTracker>()
                )
            }
            27 -> {
                val scope = p1 as Scope
                // The SpeechInitializer is resolved first. Kind 28 builds one from a Context and a
                // LocaleProvider, so those must also be resolvable when a TtsController is
                // created.
                TtsController(
                    scope.get<SpeechInitializer>(),
                    scope.get<UserPreferences>(),
                    scope.get<SettingsRepository>()
                )
            }
            28 -> {
                val scope = p1 as Scope
                // LocaleProvider reads the first configured locale from this Context's resources,
                // so the initializer depends on the Context that the scope provides.
                SpeechInitializer(
                    scope.get<Context>(),
                    scope.get<LocaleProvider>()
                )
            }
            else -> {
                // Every kind not matched above, including negative ones, builds the session
                // manager here.
                val scope = p1 as Scope
                // The four unqualified lookups and the "COROUTINE_IO" lookup all run before the
                // constructor. A missing definition for any of them fails creation without
                // building a partial SessionManager.
                val settingsRepository = scope.get<SettingsRepository>()
                val cloudFunctionsClient = scope.get<CloudFunctionsClient>()
                val httpClient = scope.get<HttpClient>()
                val authSource = scope.get<AuthSource>()
                val ioScope = scope.get<CoroutineScope>(StringQualifier("COROUTINE_IO"))
                // authSource goes first, even though it was fetched fourth.
                SessionManager(authSource, settingsRepository, cloudFunctionsClient, httpClient, ioScope)
            }
        }
    }
}
