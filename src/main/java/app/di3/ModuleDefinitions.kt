package app.di3

import account.AuthSource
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
import app.analytics.EventLogger
import app.backup.BackupManager
import app.billing.BillingManager
import app.core.AppController
import app.core.AppStateHolder
import app.data.ConfigRepository
import app.data.ContentRepository
import analytics.ProfileRepository
import app.data.PurchaseRepository
import analytics.UserRepository
import app.items.ItemsViewModel
import app.items.domain.ItemsReader
import app.items.domain.ItemsSynchronizer
import app.permissions.PermissionChecker
import app.purchases.PurchaseManager
import app.purchases.PurchaseState
import app.records.RecordsViewModel
import app.records.domain.RecordsLoader
import app.records.domain.RecordsPreferences
import app.records.domain.RecordsSaver
import app.records.domain.RecordsStatsProvider
import app.records.storage.RecordsLocalStore
import app.scopes.ItemsScopeState
import app.scopes.RecordsScopeState
import app.session.SessionTracker
import app.sync.SyncManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ThreadContextElement
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

class ModuleDefinitions(val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Each scope.get below throws if no definition is registered for that type and qualifier, so a
     * missing binding fails here, when the object is built.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as Scope
                val application = scope.get<Application>()
                val appStateHolder = scope.get<AppStateHolder>()
                val accountRepository = scope.get<AccountRepository>()
                val configRepository = scope.get<ConfigRepository>()
                val userRepository = scope.get<UserRepository>()
                val sessionTracker = scope.get<SessionTracker>()
                val sessionRepository = scope.get<SessionRepository>()
                val profileRepository = scope.get<ProfileRepository>()
                val eventLogger = scope.get<EventLogger>()
                val syncManager = scope.get<SyncManager>()
                val permissionChecker = scope.get<PermissionChecker>()
                val billingManager = scope.get<BillingManager>()
                val ioScope = scope.get<CoroutineScope>(StringQualifier("COROUTINE_IO"))
                // Arguments follow AppController's parameter order, not the order they were
                // fetched in; sessionTracker comes before sessionRepository, and configRepository
                // comes after both.
                AppController(
                    application,
                    appStateHolder,
                    accountRepository,
                    sessionTracker,
                    sessionRepository,
                    configRepository,
                    userRepository,
                    profileRepository,
                    permissionChecker,
                    syncManager,
                    eventLogger,
                    billingManager,
                    ioScope
                )
            }
            1 -> {
                val scope = p1 as Scope
                SyncManager(
                    scope.get<UserRepository>(),
                    scope.get<CoroutineScope>(StringQualifier("COROUTINE_IO"))
                )
            }
            2 -> {
                val scope = p1 as Scope
                BackupManager(
                    scope.get<UserRepository>(),
                    scope.get<CoroutineScope>(StringQualifier("COROUTINE_IO"))
                )
            }
            3 -> {
                PurchaseState()
            }
            // version name string
            4 -> "2.1.7"
            5 -> {
                val scope = p1 as Scope
                PurchaseManager(
                    scope.get<PurchaseState>(),
                    scope.get<PurchaseRepository>(),
                    scope.get<ProfileRepository>(),
                    scope.get<SyncManager>()
                )
            }
            6 -> {
                val scope = p1 as Scope
                // SupervisorJob keeps one failing child from cancelling its siblings or the scope.
                // The handler receives uncaught failures from launched children.
                CoroutineScope(
                    SupervisorJob() + scope.get<CoroutineDispatcher>(StringQualifier("DISPATCHER_IO")) +
                        scope.get<CoroutineExceptionHandler>()
                )
            }
            7 -> {
                val scope = p1 as Scope
                // Same shape as kind 6, but on the UI dispatcher, so work here runs on the main
                // thread.
                CoroutineScope(
                    SupervisorJob() + scope.get<CoroutineDispatcher>(StringQualifier("DISPATCHER_UI")) +
                        scope.get<CoroutineExceptionHandler>()
                )
            }
            8 -> {
                val scope = p1 as Scope
                // Built in mode 0, which prints the stack trace of each uncaught failure.
                CoroutineErrorHandler(scope)
            }
            9 -> Dispatchers.Main
            10 -> Dispatchers.IO
            // counts context elements while folding a coroutine context
            11 -> (p1 as Int) + 1
            // counts MDC thread context elements
            12 -> if (p2 is ThreadContextElement<*>) {
                // If the accumulator is not an Int, it already holds a single element, so the
                // count is treated as 1.
                val count = p1 as? Int ?: 1
                // With nothing counted yet, the element itself becomes the result. For example,
                // folding from 0 over three MDC elements gives the element, then 2, then 3.
                if (count == 0) p2 else count + 1
            } else {
                p1
            }
            // finds the first MDC thread context element
            13 -> (p1 as ThreadContextElement<*>?) ?: (p2 as? ThreadContextElement<*>)
            15 -> {
                ItemsScopeState()
            }
            16 -> {
                val scope = p1 as Scope
                ItemsViewModel(
                    scope.get<TranscriptStateHolder>(),
                    scope.get<ItemsReader>(),
                    scope.get<ItemsSynchronizer>(),
                    scope.get<Application>()
                )
            }
            17 -> {
                val scope = p1 as Scope
                TranscriptStateHolder(scope.get<Context>())
            }
            18 -> {
                val scope = p1 as Scope
                ItemsReader(
                    scope.get<TranscriptStateHolder>(),
                    scope.get<ContentRepository>()
                )
            }
            19 -> {
                val scope = p1 as Scope
                val context = scope.get<Context>()
                val itemsLocalStore = scope.get<TranscriptStateHolder>()
                val contentRepository = scope.get<ContentRepository>()
                val profileRepository = scope.get<ProfileRepository>()
                val userRepository = scope.get<UserRepository>()
                val syncManager = scope.get<SyncManager>()
                // userRepository is passed before profileRepository, the reverse of the order they
                // were fetched in.
                ItemsSynchronizer(
                    context,
                    itemsLocalStore,
                    contentRepository,
                    userRepository,
                    profileRepository,
                    syncManager
                )
            }
            20 -> {
                RecordsScopeState()
            }
            21 -> {
                val scope = p1 as Scope
                RecordsViewModel(
                    scope.get<RecordsLocalStore>(),
                    scope.get<RecordsLoader>(),
                    scope.get<RecordsStatsProvider>(),
                    scope.get<RecordsPreferences>(),
                    scope.get<RecordsSaver>(),
                    scope.get<UserRepository>(),
                    scope.get<Application>()
                )
            }
            22 -> {
                val scope = p1 as Scope
                RecordsLocalStore(scope.get<Context>())
            }
            23 -> {
                val scope = p1 as Scope
                RecordsLoader(
                    scope.get<RecordsLocalStore>(),
                    scope.get<ContentRepository>(),
                    scope.get<CoroutineScope>(StringQualifier("COROUTINE_IO"))
                )
            }
            24 -> {
                val scope = p1 as Scope
                RecordsSaver(
                    scope.get<RecordsLocalStore>(),
                    scope.get<ContentRepository>(),
                    scope.get<RecordsLoader>(),
                    scope.get<UserRepository>(),
                    scope.get<CoroutineScope>(StringQualifier("COROUTINE_IO"))
                )
            }
            25 -> {
                val scope = p1 as Scope
                RecordsStatsProvider(
                    scope.get<RecordsLocalStore>(),
                    scope.get<ProfileRepository>(),
                    scope.get<UserRepository>()
                )
            }
            26 -> {
                val scope = p1 as Scope
                RecordsPreferences(scope.get<UserRepository>())
            }
            27 -> {
                val scope = p1 as Scope
                TtsController(
                    scope.get<SpeechInitializer>(),
                    scope.get<UserPreferences>(),
                    scope.get<SettingsRepository>()
                )
            }
            28 -> {
                val scope = p1 as Scope
                // LocaleProvider must itself be registered in the scope for this to resolve.
                SpeechInitializer(
                    scope.get<Context>(),
                    scope.get<LocaleProvider>()
                )
            }
            else -> {
                // Every kind not matched above, including negative ones, builds the session
                // manager here.
                val scope = p1 as Scope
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
