/*
 * Builds app services on demand: invoke reads definitionId and, for most ids, casts the first
 * argument to a Koin Scope, resolves constructor dependencies from it with get, and returns a new
 * instance. A few ids ignore the scope and return a fixed object or value. Ids 1, 13, 14 and 15
 * treat their arguments as a scroll state or as coroutine-context pieces instead. Nothing is kept
 * between calls apart from definitionId, so every call to a scope-using branch resolves its
 * dependencies afresh. Several branches ask for a CoroutineScope by the string qualifier
 * COROUTINE_IO or COROUTINE_UI, so those named scopes must be registered before these definitions
 * run.
 */
package app.di

import analytics.AnalyticsTracker
import analytics.BillingService
import analytics.ParseAccountRepository
import analytics.ProfileRepository
import analytics.SessionManager as AnalyticsSessionManager
import android.content.Context
import android.os.Vibrator
import app.audio.AudioEngine
import app.audio.SoundDetectionService
import app.di3.LocaleProvider
import app.billing.ui.PurchaseHandler
import cache.PageCacheHandle
import app.call.NotificationScheduler
import app.context.AppContextHolder
import app.debug.DebugController
import app.links.ExternalLinks
import app.login.AppleSignInFlow
import app.login.ConnectionFlow
import app.login.FirebaseAuthService
import app.login.state.LoginViewModel
import java.util.ArrayList
import kotlinx.serialization.json.Json
import app.paywall.PaywallViewModel
import app.settings.SettingsStateHolder
import app.signin.OnboardingManager
import app.signin.SignInUseCase
import debugstate.DebugStateHolder
import androidx.compose.foundation.ScrollState
import app.update.AvatarUploader
import app.update.ProfileFetcher
import app.update.ProfileUpdater
import app.update.ScreenState
import app.update.Session
import app.viewmodel.ViewModelFactory
import com.google.firebase.auth.FirebaseAuth
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import me.ava.android.services.AvaNotificationService
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import session.SessionManager

// Koin definitions and coroutine-context helpers sharing one function object, selected by definitionId.
class ServiceDefinitions(@JvmField val definitionId: Int) : (Any?, Any?) -> Any? {

    /**
     * Dispatches on definitionId in one when expression, and each branch casts its arguments to
     * the types it expects, so calling an id with the wrong argument types throws
     * ClassCastException rather than returning null.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Any id without its own branch, including negative ones, falls through to a new
        // SettingsStateHolder.
        return when (definitionId) {
            0 -> {
                // As a Koin definition the function receives the Scope first and the definition
                // parameters second, and this branch ignores the parameters.
                val scope = first as Scope
                val modelSerializer = scope.get<Json>()
                val parseAccountRepository = scope.get<ParseAccountRepository>()
                val profileRepository = scope.get<ProfileRepository>()
                val firebaseAuthService = scope.get<FirebaseAuthService>()
                val analyticsTracker = scope.get<AnalyticsTracker>()
                val auth = scope.get<FirebaseAuth>()
                // getAll gathers every PageCacheHandle bound in the scope; with none bound the
                // result is empty, and it is copied into a new ArrayList before being passed on.
                val pageCacheHandles = scope.getAll<PageCacheHandle>()
                val externalLinks = scope.get<ExternalLinks>()
                val ioScope = scope.get<CoroutineScope>(StringQualifier("COROUTINE_IO"))
                // Arguments are positional and do not follow the resolution order above:
                // profileRepository comes before parseAccountRepository and analyticsTracker
                // before firebaseAuthService, so reorder them only together with the constructor.
                SessionManager(
                    modelSerializer,
                    profileRepository,
                    parseAccountRepository,
                    analyticsTracker,
                    firebaseAuthService,
                    auth,
                    ArrayList(pageCacheHandles),
                    externalLinks,
                    ioScope
                )
            }
            // Saver: stores the scroll position.
            1 -> (second as ScrollState).value
            2 -> {
                val scope = first as Scope
                LoginViewModel(scope.get<Context>())
            }
            3 -> {
                val scope = first as Scope
                AppleSignInFlow(scope.get<LocaleProvider>(), scope.get<FirebaseAuth>())
            }
            4 -> {
                val scope = first as Scope
                val context = scope.get<Context>()
                val auth = scope.get<FirebaseAuth>()
                // This is the only branch that asks for the UI-qualified scope; every other branch
                // that takes a scope uses COROUTINE_IO.
                val uiScope = scope.get<CoroutineScope>(StringQualifier("COROUTINE_UI"))
                FirebaseAuthService(context, uiScope, auth)
            }
            5 -> {
                val scope = first as Scope
                // LoginViewModel and the repositories come from the scope rather than a direct
                // constructor call, so whether they are shared with other consumers depends on how
                // their own definitions are bound.
                SignInUseCase(
                    scope.get<LoginViewModel>(),
                    scope.get<ParseAccountRepository>(),
                    scope.get<ProfileRepository>(),
                    scope.get<FirebaseAuth>()
                )
            }
            6 -> {
                val scope = first as Scope
                OnboardingManager(
                    scope.get<Context>(),
                    scope.get<LoginViewModel>(),
                    scope.get<ParseAccountRepository>(),
                    scope.get<AnalyticsTracker>(),
                    scope.get<ConnectionFlow>(),
                    scope.get<ExternalLinks>(),
                    scope.get<CoroutineScope>(StringQualifier("COROUTINE_IO"))
                )
            }
            7 -> {
                val scope = first as Scope
                ViewModelFactory(scope.get<Context>())
            }
            8 -> {
                val scope = first as Scope
                // Koin throws at this call if any of these five types, including
                // SettingsStateHolder and BillingService, has no binding in the scope.
                ScreenState(
                    scope.get<ViewModelFactory>(),
                    scope.get<SettingsStateHolder>(),
                    scope.get<ProfileRepository>(),
                    scope.get<BillingService>(),
                    scope.get<CoroutineScope>(StringQualifier("COROUTINE_IO"))
                )
            }
            9 -> {
                val scope = first as Scope
                ProfileUpdater(scope.get<Context>(), scope.get<ViewModelFactory>(), scope.get<ProfileRepository>())
            }
            10 -> {
                val scope = first as Scope
                AvatarUploader(scope.get<Context>(), scope.get<ViewModelFactory>(), scope.get<ProfileRepository>())
            }
            11 -> {
                val scope = first as Scope
                ProfileFetcher(scope.get<ProfileRepository>(), scope.get<ExternalLinks>())
            }
            12 -> {
                val scope = first as Scope
                Session(scope.get<ViewModelFactory>(), scope.get<ExternalLinks>())
            }
            // Fold step that keeps the accumulated flag unchanged.
            13 -> {
                val result = first as Boolean
                // The unused cast still checks that second is a CoroutineContext.Element and
                // throws otherwise, before the flag is returned.
                second as CoroutineContext.Element
                result
            }
            // CoroutineContext.plus adds the element and replaces any existing element with the
            // same key; for example, a context holding one dispatcher plus a different dispatcher
            // ends up holding only the second.
            14 -> (first as CoroutineContext).plus(second as CoroutineContext.Element)
            // Performs the same merge as id 14 under a separate id.
            15 -> (first as CoroutineContext).plus(second as CoroutineContext.Element)
            16 -> {
                val scope = first as Scope
                PaywallViewModel(scope.get<Context>())
            }
            17 -> {
                val scope = first as Scope
                PurchaseHandler(
                    scope.get<Context>(),
                    scope.get<PaywallViewModel>(),
                    scope.get<ProfileRepository>(),
                    scope.get<BillingService>(),
                    scope.get<AnalyticsTracker>(),
                    scope.get<ExternalLinks>()
                )
            }
            18 -> {
                val scope = first as Scope
                AppContextHolder(scope.get<Context>())
            }
            19 -> {
                val scope = first as Scope
                val context = scope.get<Context>()
                LocaleProvider(context)
            }
            20 -> {
                val scope = first as Scope
                // getSystemService can return null, and the non-null cast then throws instead of
                // yielding a null Vibrator.
                val systemService: Vibrator = scope.get<Context>().getSystemService(Vibrator::class.java) as Vibrator
                systemService
            }
            // Ids 21, 22 and 24 use neither argument and give a fresh instance or a constant on
            // every call.
            21 -> AvaNotificationService()
            22 -> false
            23 -> {
                val scope = first as Scope
                NotificationScheduler(
                    scope.get<Context>(),
                    scope.get<ProfileRepository>(),
                    scope.get<AnalyticsTracker>(),
                    scope.get<CoroutineScope>(StringQualifier("COROUTINE_IO"))
                )
            }
            24 -> DebugStateHolder()
            25 -> {
                val scope = first as Scope
                val appStateHolder = scope.get<DebugStateHolder>()
                val profileRepository = scope.get<ProfileRepository>()
                val playbackController = scope.get<AudioEngine>()
                val sessionRepository = scope.get<AnalyticsSessionManager>()
                val connectionFlow = scope.get<ConnectionFlow>()
                val ioScope = scope.get<CoroutineScope>(StringQualifier("COROUTINE_IO"))
                // As in id 0, constructor order differs from resolution order: sessionRepository
                // is passed before playbackController.
                DebugController(appStateHolder, profileRepository, sessionRepository, playbackController, connectionFlow, ioScope)
            }
            26 -> {
                // Uses the default FirebaseAuth instance rather than anything from the scope;
                // useAppLanguage sets its language code to the app's default language before it is
                // returned.
                val instance = FirebaseAuth.getInstance()
                instance.useAppLanguage()
                instance
            }
            27 -> {
                val scope = first as Scope
                ConnectionFlow(scope.get<Context>())
            }
            28 -> {
                val scope = first as Scope
                // Needs a SoundDetectionService binding in addition to the context and the IO
                // scope.
                AudioEngine(
                    scope.get<Context>(),
                    scope.get<SoundDetectionService>(),
                    scope.get<CoroutineScope>(StringQualifier("COROUTINE_IO"))
                )
            }
            else -> SettingsStateHolder()
        }
    }

}
