/*
 * Builds the objects of a Koin graph through a single two-argument function, and also supplies two
 * coroutine-context fold steps. For the building bodies, p1 must be a Koin Scope and p2 is never
 * read. Each dependency is pulled with scope.get, by class alone or by class plus a string
 * qualifier (APP_VERSION, DISPATCHER_IO, COROUTINE_IO). Bodies reach each other only through that
 * scope: 11 feeds 10, and 8, 9 and 10 feed 12. Body 24 pulls the outputs of 16 to 23, 25 to 28 and
 * the else branch. Bodies 14 and 15 take a String or a CoroutineContext as p1 and an Element as
 * p2.
 */
package di

import account2.GoogleSignOutManager
import account2.WordCounter
import android.app.Application
import android.content.Context
import android.os.Vibrator
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import app.audio.AudioEngine
import cache.PageCacheHandle
import com.google.firebase.auth.FirebaseAuth
import app.util3.ConfigBlockLambda
import app.login.ConnectionFlow
import app.export.ExportManager
import app.call.CallSession
import app.call.PermissionManager
import app.call.ChatSession
import app.call.ConversationSession
import app.call.ConversationStarter
import app.call.EditMessageUseCase
import app.call.LanguageViewModel
import app.call.MessageSender
import app.call.NotificationScheduler
import app.call.RecordingController
import app.call.ReviewNavigator
import app.call.RoomActions
import app.call.StreamController
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.EmptyCoroutineContext
import app.debug.DebugController
import app.debug.ErrorSink
import rtc.IceServerFetcher
import app.links.ExternalLinks
import app.prefs.DownloadStatusStore
import app.prefs.SettingsRepository
import app.prefs.TranscriptReadStore
import app.prefs.UserPreferences
import app.di3.LocaleProvider
import me.ava.android.service.datastore.parse.ParseAccountHolder
import app.httpcache.HttpCacheLambda
import app.audio.SoundDetectionService
import kotlinx.serialization.json.Json
import org.koin.core.qualifier.StringQualifier
import account.AuthSource
import account.CloudFunctionsClient
import account.ParseAccountDataSource
import account.SubscriptionDataSource
import account.TurnCredentialsFetcher
import app.session2.SessionManager as CallConnectionManager
import app.session2.MessageCommandQueue
import app.session2.WebRtcProtocolHandler
import org.koin.core.scope.Scope
import analytics.AnalyticsTracker
import analytics.BillingService
import analytics.CallRepository
import analytics.ProfileRepository
import analytics.SessionController
import analytics.SessionManager
import analytics.TtsController
import app.websocket2.SessionEnv
import app.settings.SettingsStateHolder
import app.settings.VoiceSettingsManager
import ui.state.ConversationStateHolder
import app.transcription.TranscriptionSession
import app.conversation.ConversationViewModel
import app.landara.LandaRaManager

/**
 * Runs one of several definition bodies, chosen by [index]. Most of them resolve
 * their dependencies from the given scope and build one instance; any index not
 * listed builds an [ExportManager].
 */
class DefinitionDispatcher(@JvmField val index: Int) : Function2<Any?, Any?, Any?> {
  /**
   * Each body casts its arguments, resolves dependencies with scope.get in the order written, and
   * passes them positionally to one constructor. Koin resolves each get at the moment it is
   * called, so a missing definition makes the first such get throw before the constructor runs. A
   * wrong type for p1 or p2 throws ClassCastException at the cast.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    // No range check is made: any index outside 0..28, negative ones included, reaches the else
    // branch and builds an ExportManager instead of failing.
    when (index) {
      0 -> {
          // Every scope body opens with this cast, so a non-Scope p1 fails before any lookup.
          val scope = p1 as Scope
          val apiClient = scope.get<HttpClient>(HttpClient::class, null, null)
          val auth = scope.get<FirebaseAuth>(FirebaseAuth::class, null, null)
          // The String is found only under the APP_VERSION qualifier; this body gives no fallback
          // if nothing is bound under that name.
          val appVersion = scope.get<String>(String::class, StringQualifier("APP_VERSION"), null)
          // Arguments go client, version, auth, settings. That is not the lookup order, so the
          // positions must follow the constructor.
          return SubscriptionDataSource(apiClient, appVersion, auth, scope.get<SettingsRepository>(SettingsRepository::class, null, null))
      }
      1 -> {
          val scope = p1 as Scope
          // The UserPreferences passed here is whatever the scope yields for that class; body 3
          // builds one, and body 12 needs it too.
          return ParseAccountDataSource(scope.get<Context>(Context::class, null, null), scope.get<ParseAccountHolder>(ParseAccountHolder::class, null, null), scope.get<UserPreferences>(UserPreferences::class, null, null))
      }
      2 -> {
          val scope = p1 as Scope
          // The HttpClient comes from the scope; body 7 builds one, and bodies 0 and 8 also take
          // it.
          return CloudFunctionsClient(scope.get<HttpClient>(HttpClient::class, null, null), scope.get<SettingsRepository>(SettingsRepository::class, null, null))
      }
      3 -> {
          val scope = p1 as Scope
          // The same Context and Json types are shared with bodies 4, 7, 10 and 11, so this store
          // relies on the scope's Json, not a local one.
          return UserPreferences(scope.get<Context>(Context::class, null, null), scope.get<Json>(Json::class, null, null))
      }
      4 -> {
          val scope = p1 as Scope
          // The repository built here is taken as a dependency by bodies 0, 2, 9 and 13.
          return SettingsRepository(scope.get<Context>(Context::class, null, null), scope.get<LocaleProvider>(LocaleProvider::class, null, null), scope.get<Json>(Json::class, null, null))
      }
      5 -> {
          val scope = p1 as Scope
          // This body and body 6 need only a Context, so they can be resolved as soon as the scope
          // holds one.
          return DownloadStatusStore(scope.get<Context>(Context::class, null, null))
      }
      6 -> {
          val scope = p1 as Scope
          return TranscriptReadStore(scope.get<Context>(Context::class, null, null))
      }
      7 -> {
          val scope = p1 as Scope
          val context = scope.get<Context>(Context::class, null, null)
          val serialStore = scope.get<Json>(Json::class, null, null)
          // The OkHttp builder's settings, the app Json and the context go to the client's set-up
          val configure = HttpCacheLambda(ConfigBlockLambda(18), 5, serialStore, context)
          // Generic types are erased, so at run time this cast checks only that configure is a
          // one-argument function. A mismatched receiver type would surface only when the block is
          // called.
          @Suppress("UNCHECKED_CAST")
          return HttpClient(OkHttp, configure as HttpClientConfig<OkHttpConfig>.() -> Unit)
      }
      8 -> {
          // SessionEnv takes the shared HttpClient and AnalyticsTracker. The third argument is a
          // CoroutineDispatcher, unlike the CoroutineScope that later bodies resolve under
          // COROUTINE_IO.
          val scope = p1 as Scope
          // The IO dispatcher is looked up under DISPATCHER_IO, the name it is registered under;
          // the qualifier is matched as a string.
          return SessionEnv(scope.get<HttpClient>(HttpClient::class, null, null), scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null), scope.get<CoroutineDispatcher>(CoroutineDispatcher::class, StringQualifier("DISPATCHER_IO"), null))
      }
      9 -> {
          val scope = p1 as Scope
          val context = scope.get<Context>(Context::class, null, null)
          val authSource = scope.get<AuthSource>(AuthSource::class, null, null)
          val turnCredentialsFetcher = scope.get<TurnCredentialsFetcher>(TurnCredentialsFetcher::class, null, null)
          val analyticsTracker = scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
          val audioEngine = scope.get<AudioEngine>(AudioEngine::class, null, null)
          val appSettings = scope.get<SettingsRepository>(SettingsRepository::class, null, null)
          // Lookups fetch authSource before turnCredentialsFetcher, but the constructor receives
          // them the other way round. Only the positional order here has to match the constructor.
          return IceServerFetcher(context, turnCredentialsFetcher, authSource, analyticsTracker, audioEngine, appSettings)
      }
      10 -> {
          val scope = p1 as Scope
          // Resolving the MessageCommandQueue pulls in the type body 11 builds, so that definition
          // must be reachable from this scope.
          return WebRtcProtocolHandler(scope.get<Json>(Json::class, null, null), scope.get<MessageCommandQueue>(MessageCommandQueue::class, null, null), scope.get<ErrorSink>(ErrorSink::class, null, null))
      }
      11 -> {
          val scope = p1 as Scope
          // The queue takes the same Json as the protocol handler, so both read and write messages
          // with one configuration.
          return MessageCommandQueue(scope.get<Json>(Json::class, null, null))
      }
      12 -> {
          val scope = p1 as Scope
          // CallConnectionManager is the import alias for app.session2.SessionManager, a different
          // class from the analytics.SessionManager used in later bodies. Building it resolves
          // SessionEnv, IceServerFetcher and WebRtcProtocolHandler, the types bodies 8, 9 and 10
          // build.
          return CallConnectionManager(scope.get<SessionEnv>(SessionEnv::class, null, null), scope.get<IceServerFetcher>(IceServerFetcher::class, null, null), scope.get<WebRtcProtocolHandler>(WebRtcProtocolHandler::class, null, null), scope.get<UserPreferences>(UserPreferences::class, null, null))
      }
      13 -> {
          val scope = p1 as Scope
          // AudioEngine is requested twice with the same class and no qualifier, so the second and
          // fourth arguments both come from the one AudioEngine definition.
          return TranscriptionSession(scope.get<Context>(Context::class, null, null), scope.get<AudioEngine>(AudioEngine::class, null, null), scope.get<SettingsRepository>(SettingsRepository::class, null, null), scope.get<AudioEngine>(AudioEngine::class, null, null), scope.get<CoroutineScope>(CoroutineScope::class, StringQualifier("COROUTINE_IO"), null))
      }
      14 -> {
          // Joins context elements into a comma-separated string.
          val acc = p1 as String
          val element = p2 as Element
          // The length check leaves off the separator for the first element. Example: folding A
          // and then B from an empty string gives "A", then "A, B", with no brackets around the
          // result.
          return if (acc.length == 0) element.toString() else acc + ", " + element
      }
      15 -> {
          // Adds an element to a context, keeping the continuation interceptor outermost.
          val acc = p1 as CoroutineContext
          val element = p2 as Element
          var result: CoroutineContext = element
          // Removing the element's key first means an element of the same key already in acc is
          // replaced, not kept alongside the new one.
          val removed = acc.minusKey(element.key)
          val empty = EmptyCoroutineContext
          // If nothing is left after removal, result stays the bare element: adding to an empty
          // context, or replacing its only element, gives just that element.
          if (removed !== empty) {
              val interceptorKey = ContinuationInterceptor
              val interceptor = removed.get(interceptorKey)
              // If the element added is itself an interceptor, its key was removed above, so this
              // branch runs and the new interceptor still ends up last.
              if (interceptor == null) {
                  result = removed + element
              } else {
                  val left = removed.minusKey(interceptorKey)
                  // Example: acc = Job + IO dispatcher, element = CoroutineName. The interceptor
                  // is the IO dispatcher, left is Job, and the result is Job + CoroutineName + IO
                  // dispatcher. If acc held only the IO dispatcher, left is empty and the result
                  // is CoroutineName + IO dispatcher.
                  if (left === empty) {
                      result = result + interceptor
                  } else {
                      val combined = left + element
                      result = combined + interceptor
                  }
              }
          }
          return result
      }
      16 -> {
          val scope = p1 as Scope
          val context = scope.get<Context>(Context::class, null, null)
          val stateHolder = scope.get<ConversationStateHolder>(ConversationStateHolder::class, null, null)
          val sessionController = scope.get<SessionController>(SessionController::class, null, null)
          val profileRepository = scope.get<ProfileRepository>(ProfileRepository::class, null, null)
          val sessionManager = scope.get<SessionManager>(SessionManager::class, null, null)
          val connectionFlow = scope.get<ConnectionFlow>(ConnectionFlow::class, null, null)
          val notificationScheduler = scope.get<NotificationScheduler>(NotificationScheduler::class, null, null)
          val errorSink = scope.get<ErrorSink>(ErrorSink::class, null, null)
          val audioEngine = scope.get<AudioEngine>(AudioEngine::class, null, null)
          val externalLinks = scope.get<ExternalLinks>(ExternalLinks::class, null, null)
          // COROUTINE_IO is looked up as a CoroutineScope; a qualifier is matched together with
          // the requested class.
          val dispatcher = scope.get<CoroutineScope>(CoroutineScope::class, StringQualifier("COROUTINE_IO"), null)
          // The constructor takes audioEngine before errorSink, unlike the lookup order, so only
          // the argument positions here must match the constructor.
          return ConversationStarter(context, stateHolder, sessionController, profileRepository, sessionManager, connectionFlow, notificationScheduler, audioEngine, errorSink, externalLinks, dispatcher)
      }
      17 -> {
          val scope = p1 as Scope
          // All ten dependencies are resolved inline in constructor order. AudioEngine appears
          // twice and is resolved from the same definition both times.
          return ReviewNavigator(scope.get<ConversationStateHolder>(ConversationStateHolder::class, null, null), scope.get<SessionController>(SessionController::class, null, null), scope.get<ProfileRepository>(ProfileRepository::class, null, null), scope.get<SessionManager>(SessionManager::class, null, null), scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null), scope.get<AudioEngine>(AudioEngine::class, null, null), scope.get<NotificationScheduler>(NotificationScheduler::class, null, null), scope.get<ExternalLinks>(ExternalLinks::class, null, null), scope.get<AudioEngine>(AudioEngine::class, null, null), scope.get<CoroutineScope>(CoroutineScope::class, StringQualifier("COROUTINE_IO"), null))
      }
      18 -> {
          val scope = p1 as Scope
          // This is the alias type, app.session2.SessionManager, which body 12 builds, not the
          // analytics.SessionManager resolved three lines below.
          val messageClient = scope.get<CallConnectionManager>(CallConnectionManager::class, null, null)
          val stateHolder = scope.get<ConversationStateHolder>(ConversationStateHolder::class, null, null)
          val profileRepository = scope.get<ProfileRepository>(ProfileRepository::class, null, null)
          val sessionManager = scope.get<SessionManager>(SessionManager::class, null, null)
          val analyticsTracker = scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
          val wordCounter = scope.get<WordCounter>(WordCounter::class, null, null)
          val sessionController = scope.get<SessionController>(SessionController::class, null, null)
          val dispatcher = scope.get<CoroutineScope>(CoroutineScope::class, StringQualifier("COROUTINE_IO"), null)
          // sessionController is passed before analyticsTracker although it was looked up after
          // it; the positions follow the constructor.
          return MessageSender(messageClient, stateHolder, profileRepository, sessionManager, sessionController, analyticsTracker, wordCounter, dispatcher)
      }
      19 -> {
          val scope = p1 as Scope
          // Only three shared objects are needed, all resolved by class without qualifiers.
          return EditMessageUseCase(scope.get<ConversationStateHolder>(ConversationStateHolder::class, null, null), scope.get<SessionController>(SessionController::class, null, null), scope.get<SessionManager>(SessionManager::class, null, null))
      }
      20 -> {
          val scope = p1 as Scope
          // Seven arguments, the last being the COROUTINE_IO scope; SettingsStateHolder is the
          // second.
          return LanguageViewModel(scope.get<ConversationStateHolder>(ConversationStateHolder::class, null, null), scope.get<SettingsStateHolder>(SettingsStateHolder::class, null, null), scope.get<SessionController>(SessionController::class, null, null), scope.get<ProfileRepository>(ProfileRepository::class, null, null), scope.get<SessionManager>(SessionManager::class, null, null), scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null), scope.get<CoroutineScope>(CoroutineScope::class, StringQualifier("COROUTINE_IO"), null))
      }
      21 -> {
          val scope = p1 as Scope
          val stateHolder = scope.get<ConversationStateHolder>(ConversationStateHolder::class, null, null)
          val settingsStateHolder = scope.get<SettingsStateHolder>(SettingsStateHolder::class, null, null)
          val voiceSettingsManager = scope.get<VoiceSettingsManager>(VoiceSettingsManager::class, null, null)
          val audioEngine = scope.get<AudioEngine>(AudioEngine::class, null, null)
          val externalLinks = scope.get<ExternalLinks>(ExternalLinks::class, null, null)
          val sessionController = scope.get<SessionController>(SessionController::class, null, null)
          // SoundDetectionService is resolved by class, and the value is passed as the sixth
          // constructor argument.
          val audioSink = scope.get<SoundDetectionService>(SoundDetectionService::class, null, null)
          val analyticsTracker = scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
          val dispatcher = scope.get<CoroutineScope>(CoroutineScope::class, StringQualifier("COROUTINE_IO"), null)
          // audioSink goes before externalLinks, the reverse of the lookup order.
          return RecordingController(stateHolder, settingsStateHolder, voiceSettingsManager, audioEngine, sessionController, audioSink, externalLinks, analyticsTracker, dispatcher)
      }
      22 -> {
          val scope = p1 as Scope
          // Same three dependencies as body 19, in the same order.
          return ChatSession(scope.get<ConversationStateHolder>(ConversationStateHolder::class, null, null), scope.get<SessionController>(SessionController::class, null, null), scope.get<SessionManager>(SessionManager::class, null, null))
      }
      23 -> {
          val scope = p1 as Scope
          // PermissionManager takes the COROUTINE_IO scope last; body 24 resolves the result of
          // this body.
          return PermissionManager(scope.get<ConversationStateHolder>(ConversationStateHolder::class, null, null), scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null), scope.get<ExternalLinks>(ExternalLinks::class, null, null), scope.get<CoroutineScope>(CoroutineScope::class, StringQualifier("COROUTINE_IO"), null))
      }
      24 -> {
          val scope = p1 as Scope
          // Most types resolved here are built by other bodies in this file: PermissionManager,
          // RecordingController, LanguageViewModel, ConversationStarter, ReviewNavigator,
          // RoomActions, EditMessageUseCase, MessageSender, ChatSession, app.call.TtsController,
          // CallSession, ExportManager and GoogleSignOutManager. Building this one therefore
          // resolves most of the graph.
          val stateHolder = scope.get<ConversationStateHolder>(ConversationStateHolder::class, null, null)
          val settingsStateHolder = scope.get<SettingsStateHolder>(SettingsStateHolder::class, null, null)
          // The local named callStateCoordinator holds the PermissionManager that body 23 builds.
          val callStateCoordinator = scope.get<PermissionManager>(PermissionManager::class, null, null)
          val recordingController = scope.get<RecordingController>(RecordingController::class, null, null)
          val languageViewModel = scope.get<LanguageViewModel>(LanguageViewModel::class, null, null)
          val conversationStarter = scope.get<ConversationStarter>(ConversationStarter::class, null, null)
          val reviewNavigator = scope.get<ReviewNavigator>(ReviewNavigator::class, null, null)
          val roomActions = scope.get<RoomActions>(RoomActions::class, null, null)
          val notificationScheduler = scope.get<NotificationScheduler>(NotificationScheduler::class, null, null)
          val editMessageUseCase = scope.get<EditMessageUseCase>(EditMessageUseCase::class, null, null)
          val messageSender = scope.get<MessageSender>(MessageSender::class, null, null)
          val chatSession = scope.get<ChatSession>(ChatSession::class, null, null)
          // Fully qualified because, in this file, the plain name TtsController refers to the
          // imported analytics.TtsController.
          val ttsPlaybackController = scope.get<app.call.TtsController>(app.call.TtsController::class, null, null)
          val callSession = scope.get<CallSession>(CallSession::class, null, null)
          val voiceSettingsManager = scope.get<VoiceSettingsManager>(VoiceSettingsManager::class, null, null)
          // The local named callAudioRouter holds an ExportManager, the type the else branch
          // builds from AudioEngine and ConversationStateHolder.
          val callAudioRouter = scope.get<ExportManager>(ExportManager::class, null, null)
          val streamController = scope.get<StreamController>(StreamController::class, null, null)
          val googleSignOutManager = scope.get<GoogleSignOutManager>(GoogleSignOutManager::class, null, null)
          val conversationSession = scope.get<ConversationSession>(ConversationSession::class, null, null)
          val landaRaManager = scope.get<LandaRaManager>(LandaRaManager::class, null, null)
          val debugController = scope.get<DebugController>(DebugController::class, null, null)
          val analyticsTracker = scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
          // Application is resolved under its own class, separately from the Context used by other
          // bodies.
          val application = scope.get<Application>(Application::class, null, null)
          // There are twenty-three positional arguments, and their order differs from the lookups:
          // messageSender comes before editMessageUseCase, and analyticsTracker comes before
          // debugController. Any reordering must follow the constructor, not the locals.
          return ConversationViewModel(stateHolder, settingsStateHolder, callStateCoordinator, recordingController, languageViewModel, conversationStarter, reviewNavigator, roomActions, notificationScheduler, messageSender, editMessageUseCase, chatSession, ttsPlaybackController, callSession, voiceSettingsManager, callAudioRouter, streamController, conversationSession, landaRaManager, analyticsTracker, debugController, googleSignOutManager, application)
      }
      25 -> {
          val scope = p1 as Scope
          val vibrator = scope.get<Vibrator>(Vibrator::class, null, null)
          val stateHolder = scope.get<ConversationStateHolder>(ConversationStateHolder::class, null, null)
          // This resolves analytics.TtsController through the import, and it becomes one
          // dependency of the app.call.TtsController returned below.
          val ttsController = scope.get<TtsController>(TtsController::class, null, null)
          val sessionManager = scope.get<SessionManager>(SessionManager::class, null, null)
          val audioEngine = scope.get<AudioEngine>(AudioEngine::class, null, null)
          val analyticsTracker = scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
          val profileRepository = scope.get<ProfileRepository>(ProfileRepository::class, null, null)
          val dispatcher = scope.get<CoroutineScope>(CoroutineScope::class, StringQualifier("COROUTINE_IO"), null)
          // The result is the app.call.TtsController that body 24 resolves. vibrator is passed
          // second, after stateHolder.
          return app.call.TtsController(stateHolder, vibrator, ttsController, sessionManager, audioEngine, analyticsTracker, profileRepository, dispatcher)
      }
      26 -> {
          val scope = p1 as Scope
          val stateHolder = scope.get<ConversationStateHolder>(ConversationStateHolder::class, null, null)
          val profileRepository = scope.get<ProfileRepository>(ProfileRepository::class, null, null)
          val sessionController = scope.get<SessionController>(SessionController::class, null, null)
          val webRtcProtocolHandler = scope.get<WebRtcProtocolHandler>(WebRtcProtocolHandler::class, null, null)
          val voiceSettingsManager = scope.get<VoiceSettingsManager>(VoiceSettingsManager::class, null, null)
          val externalLinks = scope.get<ExternalLinks>(ExternalLinks::class, null, null)
          val connectionFlow = scope.get<ConnectionFlow>(ConnectionFlow::class, null, null)
          // connectionFlow is passed before externalLinks, unlike the lookup order.
          return RoomActions(stateHolder, profileRepository, sessionController, webRtcProtocolHandler, voiceSettingsManager, connectionFlow, externalLinks)
      }
      27 -> {
          val scope = p1 as Scope
          // getAll gathers every PageCacheHandle the scope can provide. Copying the result into an
          // ArrayList gives the manager its own list, separate from the one Koin returned.
          return GoogleSignOutManager(scope.get<ConversationStateHolder>(ConversationStateHolder::class, null, null), scope.get<SettingsStateHolder>(SettingsStateHolder::class, null, null), ArrayList(scope.getAll<PageCacheHandle>(PageCacheHandle::class)), scope.get<ProfileRepository>(ProfileRepository::class, null, null), scope.get<FirebaseAuth>(FirebaseAuth::class, null, null), scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null), scope.get<ExternalLinks>(ExternalLinks::class, null, null))
      }
      28 -> {
          val scope = p1 as Scope
          val context = scope.get<Context>(Context::class, null, null)
          val stateHolder = scope.get<ConversationStateHolder>(ConversationStateHolder::class, null, null)
          val settingsStateHolder = scope.get<SettingsStateHolder>(SettingsStateHolder::class, null, null)
          val sessionController = scope.get<SessionController>(SessionController::class, null, null)
          val billingService = scope.get<BillingService>(BillingService::class, null, null)
          val profileRepository = scope.get<ProfileRepository>(ProfileRepository::class, null, null)
          val analyticsTracker = scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
          val externalLinks = scope.get<ExternalLinks>(ExternalLinks::class, null, null)
          val audioEngine = scope.get<AudioEngine>(AudioEngine::class, null, null)
          val callAnalytics = scope.get<CallRepository>(CallRepository::class, null, null)
          val errorSink = scope.get<ErrorSink>(ErrorSink::class, null, null)
          val dispatcher = scope.get<CoroutineScope>(CoroutineScope::class, StringQualifier("COROUTINE_IO"), null)
          // callAnalytics, a CallRepository, goes before audioEngine, and errorSink before
          // externalLinks; the dispatcher argument is again the COROUTINE_IO scope.
          return CallSession(context, stateHolder, settingsStateHolder, sessionController, billingService, profileRepository, analyticsTracker, callAnalytics, audioEngine, errorSink, externalLinks, dispatcher)
      }
      else -> {
          val scope = p1 as Scope
          // Any index without its own branch, including negative ones, lands here, so an
          // out-of-range index yields an ExportManager rather than an error.
          return ExportManager(scope.get<AudioEngine>(AudioEngine::class, null, null), scope.get<ConversationStateHolder>(ConversationStateHolder::class, null, null))
      }
    }
  }
}
