package di

import account2.GoogleSignOutManager
import account2.WordCounter
import android.app.Application
import android.content.Context
import android.os.Vibrator
import api.ApiClient
import api.ApiClientBuilder
import async.CoroutineDispatcher
import audio.AudioEngine
import cache.PageCacheHandle
import com.google.firebase.auth.FirebaseAuth
import common.Defaults
import app.util3.ConfigBlockLambda
import app.login.ConnectionFlow
import conversation.CallAudioRouter
import app.call.CallSession
import conversation.CallStateCoordinator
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
import conversation.TtsPlaybackController
import coroutines.CombinedContext
import coroutines.ContinuationInterceptor
import coroutines.ContinuationInterceptorKey
import coroutines.CoroutineContext
import coroutines.Element
import coroutines.EmptyCoroutineContext
import app.debug.DebugController
import errors.ErrorSink
import functions.Function2
import http.HttpClientConfig
import http.HttpClientConfigBuilder
import rtc.IceServerFetcher
import app.links.ExternalLinks
import app.prefs.DownloadStatusStore
import app.prefs.SettingsRepository
import app.prefs.TranscriptReadStore
import app.prefs.UserPreferences
import app.di3.LocaleProvider
import me.ava.android.service.datastore.parse.ParseAccountHolder
import messaging.MessageClient
import app.httpcache.HttpCacheLambda
import output.AudioSink
import persistence.SerialStore
import qualifier.StringQualifier
import recording.RecordingHost
import account.AuthSource
import account.CloudFunctionsClient
import account.ParseAccountDataSource
import account.SubscriptionDataSource
import account.TurnCredentialsFetcher
import rtc.CallConnectionManager
import app.session2.MessageCommandQueue
import app.session2.WebRtcProtocolHandler
import scope.Scope
import analytics.AnalyticsTracker
import analytics.BillingService
import services.CallAnalytics
import analytics.ProfileRepository
import analytics.SessionController
import services.SessionManager
import services.TtsController
import app.websocket2.SessionEnv
import app.settings.SettingsStateHolder
import app.settings.VoiceSettingsManager
import ui.state.ConversationStateHolder
import storage.AccountStore
import storage.AppSettings
import app.transcription.TranscriptionSession
import app.conversation.ConversationViewModel
import app.landara.LandaRaManager

/**
 * Runs one of several definition bodies, chosen by [index]. Most of them resolve
 * their dependencies from the given scope and build one instance; any index not
 * listed builds a [CallAudioRouter].
 */
class DefinitionDispatcher(@JvmField val index: Int) : Function2<Any?, Any?, Any?> {
  /**
   * Each instance runs one body, fixed by index at creation. For the definition bodies p1 must be
   * a Scope and p2 is ignored. Indices 14 and 15 instead take an accumulator in p1 and a context
   * Element in p2, like one fold step. Passing the wrong kind fails with ClassCastException at the
   * first cast.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? {
    // No range check is made: any index outside 0..28, negative ones included, reaches the else
    // branch and builds a CallAudioRouter instead of failing.
    when (index) {
      0 -> {
          val scope = p1 as Scope
          val apiClient = scope.get<ApiClient>(null, null, ApiClient::class)
          val auth = scope.get<FirebaseAuth>(null, null, FirebaseAuth::class)
          // The version string is looked up under the APP_VERSION name qualifier. Without it, the
          // lookup would target the unqualified String binding instead.
          val appVersion = scope.get<String>(null, StringQualifier("APP_VERSION"), String::class)
          return SubscriptionDataSource(apiClient, appVersion, auth)
      }
      1 -> {
          val scope = p1 as Scope
          return ParseAccountDataSource(scope.get<Context>(null, null, Context::class), scope.get<ParseAccountHolder>(null, null, ParseAccountHolder::class), scope.get<AccountStore>(null, null, AccountStore::class))
      }
      2 -> {
          val scope = p1 as Scope
          return CloudFunctionsClient(scope.get<ApiClient>(null, null, ApiClient::class))
      }
      3 -> {
          val scope = p1 as Scope
          val companion = UserPreferences.Companion
          return UserPreferences(scope.get<Context>(null, null, Context::class), scope.get<SerialStore>(null, null, SerialStore::class))
      }
      4 -> {
          val scope = p1 as Scope
          val companion = SettingsRepository.Companion
          return SettingsRepository(scope.get<Context>(null, null, Context::class), scope.get<LocaleProvider>(null, null, LocaleProvider::class), scope.get<SerialStore>(null, null, SerialStore::class))
      }
      5 -> {
          val scope = p1 as Scope
          val companion = DownloadStatusStore.Companion
          return DownloadStatusStore(scope.get<Context>(null, null, Context::class))
      }
      6 -> {
          val scope = p1 as Scope
          val companion = TranscriptReadStore.Companion
          return TranscriptReadStore(scope.get<Context>(null, null, Context::class))
      }
      7 -> {
          val scope = p1 as Scope
          val context = scope.get<Context>(null, null, Context::class)
          val serialStore = scope.get<SerialStore>(null, null, SerialStore::class)
          val defaultValue = Defaults.value
          val configCompanion = HttpClientConfig.Companion
          val configBuilder = HttpClientConfigBuilder()
          configBuilder.block = ConfigBlockLambda(18)
          val config = HttpClientConfig(configBuilder)
          // HttpCacheLambda receives the finished config, so the config has to be built before
          // this line.
          val configure = HttpCacheLambda(config, 5, serialStore, context)
          val clientCompanion = ApiClient.Companion
          val clientBuilder = ApiClientBuilder()
          // The configure step fills the builder before the ApiClient constructor receives it.
          configure.invoke(clientBuilder)
          return ApiClient(config, clientBuilder)
      }
      8 -> {
          val scope = p1 as Scope
          // Every COROUTINE_IO lookup in this file must use the same name the IO dispatcher is
          // registered under, because the qualifier is matched as a string.
          return SessionEnv(scope.get<ApiClient>(null, null, ApiClient::class), scope.get<AnalyticsTracker>(null, null, AnalyticsTracker::class), scope.get<CoroutineDispatcher>(null, StringQualifier("COROUTINE_IO"), CoroutineDispatcher::class))
      }
      9 -> {
          val scope = p1 as Scope
          val context = scope.get<Context>(null, null, Context::class)
          val authSource = scope.get<AuthSource>(null, null, AuthSource::class)
          val turnCredentialsFetcher = scope.get<TurnCredentialsFetcher>(null, null, TurnCredentialsFetcher::class)
          val analyticsTracker = scope.get<AnalyticsTracker>(null, null, AnalyticsTracker::class)
          val audioEngine = scope.get<AudioEngine>(null, null, AudioEngine::class)
          val appSettings = scope.get<AppSettings>(null, null, AppSettings::class)
          // TurnCredentialsFetcher is passed before AuthSource, the reverse of the lookup order.
          // Keep the constructor order when editing.
          return IceServerFetcher(context, turnCredentialsFetcher, authSource, analyticsTracker, audioEngine, appSettings)
      }
      10 -> {
          val scope = p1 as Scope
          return WebRtcProtocolHandler(scope.get<SerialStore>(null, null, SerialStore::class), scope.get<MessageCommandQueue>(null, null, MessageCommandQueue::class), scope.get<ErrorSink>(null, null, ErrorSink::class))
      }
      11 -> {
          val scope = p1 as Scope
          return MessageCommandQueue(scope.get<SerialStore>(null, null, SerialStore::class))
      }
      12 -> {
          val scope = p1 as Scope
          // SessionEnv, IceServerFetcher and WebRtcProtocolHandler are also built by other bodies
          // in this file, and WebRtcProtocolHandler in turn needs a MessageCommandQueue. Resolving
          // this one can therefore build that whole chain.
          return CallConnectionManager(scope.get<SessionEnv>(null, null, SessionEnv::class), scope.get<IceServerFetcher>(null, null, IceServerFetcher::class), scope.get<WebRtcProtocolHandler>(null, null, WebRtcProtocolHandler::class), scope.get<AccountStore>(null, null, AccountStore::class))
      }
      13 -> {
          val scope = p1 as Scope
          return TranscriptionSession(scope.get<Context>(null, null, Context::class), scope.get<AudioEngine>(null, null, AudioEngine::class), scope.get<AppSettings>(null, null, AppSettings::class), scope.get<RecordingHost>(null, null, RecordingHost::class), scope.get<CoroutineDispatcher>(null, StringQualifier("COROUTINE_IO"), CoroutineDispatcher::class))
      }
      14 -> {
          // Joins context elements into a comma-separated string.
          val acc = p1 as String
          val element = p2 as Element
          // An empty accumulator marks the first element, so no separator goes in front. Example:
          // "" with A gives "A"; "A" with B gives "A, B".
          return if (acc.length == 0) element.toString() else acc + ", " + element
      }
      15 -> {
          // Adds an element to a context, keeping the continuation interceptor outermost.
          val acc = p1 as CoroutineContext
          val element = p2 as Element
          var result: CoroutineContext = element
          // The element's key is removed first, so an element whose key is already present
          // replaces the old one instead of appearing twice. Example: acc holds A and an old B,
          // element is a new B; removed holds only A, and the result holds A and the new B.
          val removed = acc.minusKey(element.key)
          val empty = EmptyCoroutineContext
          // When nothing else remains, the element alone is the result, with no CombinedContext
          // around it.
          if (removed !== empty) {
              val interceptorKey = ContinuationInterceptorKey
              val interceptor = removed.get(interceptorKey) as ContinuationInterceptor?
              if (interceptor == null) {
                  // With no interceptor in the rest, the element is simply combined with what
                  // remains.
                  result = CombinedContext(element, removed)
              } else {
                  // The interceptor is taken out of the rest so it can be added back last, around
                  // everything else.
                  val left = removed.minusKey(interceptorKey)
                  if (left === empty) {
                      // If the interceptor was the only other element, it is paired directly with
                      // the new element.
                      result = CombinedContext(interceptor, result)
                  } else {
                      val combined = CombinedContext(element, left)
                      result = CombinedContext(interceptor, combined)
                  }
              }
          }
          return result
      }
      16 -> {
          val scope = p1 as Scope
          val context = scope.get<Context>(null, null, Context::class)
          val stateHolder = scope.get<ConversationStateHolder>(null, null, ConversationStateHolder::class)
          val sessionController = scope.get<SessionController>(null, null, SessionController::class)
          val profileRepository = scope.get<ProfileRepository>(null, null, ProfileRepository::class)
          val sessionManager = scope.get<SessionManager>(null, null, SessionManager::class)
          val connectionFlow = scope.get<ConnectionFlow>(null, null, ConnectionFlow::class)
          val notificationScheduler = scope.get<NotificationScheduler>(null, null, NotificationScheduler::class)
          val errorSink = scope.get<ErrorSink>(null, null, ErrorSink::class)
          val audioEngine = scope.get<AudioEngine>(null, null, AudioEngine::class)
          val externalLinks = scope.get<ExternalLinks>(null, null, ExternalLinks::class)
          val dispatcher = scope.get<CoroutineDispatcher>(null, StringQualifier("COROUTINE_IO"), CoroutineDispatcher::class)
          // audioEngine is passed before errorSink, unlike the lookup order.
          return ConversationStarter(context, stateHolder, sessionController, profileRepository, sessionManager, connectionFlow, notificationScheduler, audioEngine, errorSink, externalLinks, dispatcher)
      }
      17 -> {
          val scope = p1 as Scope
          return ReviewNavigator(scope.get<ConversationStateHolder>(null, null, ConversationStateHolder::class), scope.get<SessionController>(null, null, SessionController::class), scope.get<ProfileRepository>(null, null, ProfileRepository::class), scope.get<SessionManager>(null, null, SessionManager::class), scope.get<AnalyticsTracker>(null, null, AnalyticsTracker::class), scope.get<RecordingHost>(null, null, RecordingHost::class), scope.get<NotificationScheduler>(null, null, NotificationScheduler::class), scope.get<ExternalLinks>(null, null, ExternalLinks::class), scope.get<AudioEngine>(null, null, AudioEngine::class), scope.get<CoroutineDispatcher>(null, StringQualifier("COROUTINE_IO"), CoroutineDispatcher::class))
      }
      18 -> {
          val scope = p1 as Scope
          val messageClient = scope.get<MessageClient>(null, null, MessageClient::class)
          val stateHolder = scope.get<ConversationStateHolder>(null, null, ConversationStateHolder::class)
          val profileRepository = scope.get<ProfileRepository>(null, null, ProfileRepository::class)
          val sessionManager = scope.get<SessionManager>(null, null, SessionManager::class)
          val analyticsTracker = scope.get<AnalyticsTracker>(null, null, AnalyticsTracker::class)
          val wordCounter = scope.get<WordCounter>(null, null, WordCounter::class)
          val sessionController = scope.get<SessionController>(null, null, SessionController::class)
          val dispatcher = scope.get<CoroutineDispatcher>(null, StringQualifier("COROUTINE_IO"), CoroutineDispatcher::class)
          // sessionController goes ahead of analyticsTracker and wordCounter in the constructor,
          // unlike the lookup order.
          return MessageSender(messageClient, stateHolder, profileRepository, sessionManager, sessionController, analyticsTracker, wordCounter, dispatcher)
      }
      19 -> {
          val scope = p1 as Scope
          return EditMessageUseCase(scope.get<ConversationStateHolder>(null, null, ConversationStateHolder::class), scope.get<SessionController>(null, null, SessionController::class), scope.get<SessionManager>(null, null, SessionManager::class))
      }
      20 -> {
          val scope = p1 as Scope
          return LanguageViewModel(scope.get<ConversationStateHolder>(null, null, ConversationStateHolder::class), scope.get<SettingsStateHolder>(null, null, SettingsStateHolder::class), scope.get<SessionController>(null, null, SessionController::class), scope.get<ProfileRepository>(null, null, ProfileRepository::class), scope.get<SessionManager>(null, null, SessionManager::class), scope.get<AnalyticsTracker>(null, null, AnalyticsTracker::class), scope.get<CoroutineDispatcher>(null, StringQualifier("COROUTINE_IO"), CoroutineDispatcher::class))
      }
      21 -> {
          val scope = p1 as Scope
          val stateHolder = scope.get<ConversationStateHolder>(null, null, ConversationStateHolder::class)
          val settingsStateHolder = scope.get<SettingsStateHolder>(null, null, SettingsStateHolder::class)
          val voiceSettingsManager = scope.get<VoiceSettingsManager>(null, null, VoiceSettingsManager::class)
          val audioEngine = scope.get<AudioEngine>(null, null, AudioEngine::class)
          val externalLinks = scope.get<ExternalLinks>(null, null, ExternalLinks::class)
          val sessionController = scope.get<SessionController>(null, null, SessionController::class)
          val audioSink = scope.get<AudioSink>(null, null, AudioSink::class)
          val analyticsTracker = scope.get<AnalyticsTracker>(null, null, AnalyticsTracker::class)
          val dispatcher = scope.get<CoroutineDispatcher>(null, StringQualifier("COROUTINE_IO"), CoroutineDispatcher::class)
          // The constructor takes audioEngine, sessionController and audioSink before
          // externalLinks, which differs from the lookup order.
          return RecordingController(stateHolder, settingsStateHolder, voiceSettingsManager, audioEngine, sessionController, audioSink, externalLinks, analyticsTracker, dispatcher)
      }
      22 -> {
          val scope = p1 as Scope
          return ChatSession(scope.get<ConversationStateHolder>(null, null, ConversationStateHolder::class), scope.get<SessionController>(null, null, SessionController::class), scope.get<SessionManager>(null, null, SessionManager::class))
      }
      23 -> {
          val scope = p1 as Scope
          return CallStateCoordinator(scope.get<ConversationStateHolder>(null, null, ConversationStateHolder::class), scope.get<AnalyticsTracker>(null, null, AnalyticsTracker::class), scope.get<ExternalLinks>(null, null, ExternalLinks::class), scope.get<CoroutineDispatcher>(null, StringQualifier("COROUTINE_IO"), CoroutineDispatcher::class))
      }
      24 -> {
          val scope = p1 as Scope
          // Most types resolved here are built by other bodies in this file: CallStateCoordinator,
          // RecordingController, LanguageViewModel, ConversationStarter, ReviewNavigator,
          // RoomActions, EditMessageUseCase, MessageSender, ChatSession, TtsPlaybackController,
          // CallSession, CallAudioRouter and GoogleSignOutManager. Building this one therefore
          // resolves most of the graph.
          val stateHolder = scope.get<ConversationStateHolder>(null, null, ConversationStateHolder::class)
          val settingsStateHolder = scope.get<SettingsStateHolder>(null, null, SettingsStateHolder::class)
          val callStateCoordinator = scope.get<CallStateCoordinator>(null, null, CallStateCoordinator::class)
          val recordingController = scope.get<RecordingController>(null, null, RecordingController::class)
          val languageViewModel = scope.get<LanguageViewModel>(null, null, LanguageViewModel::class)
          val conversationStarter = scope.get<ConversationStarter>(null, null, ConversationStarter::class)
          val reviewNavigator = scope.get<ReviewNavigator>(null, null, ReviewNavigator::class)
          val roomActions = scope.get<RoomActions>(null, null, RoomActions::class)
          val notificationScheduler = scope.get<NotificationScheduler>(null, null, NotificationScheduler::class)
          val editMessageUseCase = scope.get<EditMessageUseCase>(null, null, EditMessageUseCase::class)
          val messageSender = scope.get<MessageSender>(null, null, MessageSender::class)
          val chatSession = scope.get<ChatSession>(null, null, ChatSession::class)
          val ttsPlaybackController = scope.get<TtsPlaybackController>(null, null, TtsPlaybackController::class)
          val callSession = scope.get<CallSession>(null, null, CallSession::class)
          val voiceSettingsManager = scope.get<VoiceSettingsManager>(null, null, VoiceSettingsManager::class)
          val callAudioRouter = scope.get<CallAudioRouter>(null, null, CallAudioRouter::class)
          val streamController = scope.get<StreamController>(null, null, StreamController::class)
          val googleSignOutManager = scope.get<GoogleSignOutManager>(null, null, GoogleSignOutManager::class)
          val conversationSession = scope.get<ConversationSession>(null, null, ConversationSession::class)
          val landaRaManager = scope.get<LandaRaManager>(null, null, LandaRaManager::class)
          val debugController = scope.get<DebugController>(null, null, DebugController::class)
          val analyticsTracker = scope.get<AnalyticsTracker>(null, null, AnalyticsTracker::class)
          val application = scope.get<Application>(null, null, Application::class)
          // The argument order is not the lookup order. messageSender comes before
          // editMessageUseCase, conversationSession follows streamController, analyticsTracker
          // precedes debugController, and googleSignOutManager is next to last. Match arguments by
          // name when editing.
          return ConversationViewModel(stateHolder, settingsStateHolder, callStateCoordinator, recordingController, languageViewModel, conversationStarter, reviewNavigator, roomActions, notificationScheduler, messageSender, editMessageUseCase, chatSession, ttsPlaybackController, callSession, voiceSettingsManager, callAudioRouter, streamController, conversationSession, landaRaManager, analyticsTracker, debugController, googleSignOutManager, application)
      }
      25 -> {
          val scope = p1 as Scope
          val vibrator = scope.get<Vibrator>(null, null, Vibrator::class)
          val stateHolder = scope.get<ConversationStateHolder>(null, null, ConversationStateHolder::class)
          val ttsController = scope.get<TtsController>(null, null, TtsController::class)
          val sessionManager = scope.get<SessionManager>(null, null, SessionManager::class)
          val audioEngine = scope.get<AudioEngine>(null, null, AudioEngine::class)
          val analyticsTracker = scope.get<AnalyticsTracker>(null, null, AnalyticsTracker::class)
          val profileRepository = scope.get<ProfileRepository>(null, null, ProfileRepository::class)
          val dispatcher = scope.get<CoroutineDispatcher>(null, StringQualifier("COROUTINE_IO"), CoroutineDispatcher::class)
          // stateHolder is passed first and vibrator second, the reverse of the lookup order.
          return TtsPlaybackController(stateHolder, vibrator, ttsController, sessionManager, audioEngine, analyticsTracker, profileRepository, dispatcher)
      }
      26 -> {
          val scope = p1 as Scope
          val stateHolder = scope.get<ConversationStateHolder>(null, null, ConversationStateHolder::class)
          val profileRepository = scope.get<ProfileRepository>(null, null, ProfileRepository::class)
          val sessionController = scope.get<SessionController>(null, null, SessionController::class)
          val webRtcProtocolHandler = scope.get<WebRtcProtocolHandler>(null, null, WebRtcProtocolHandler::class)
          val voiceSettingsManager = scope.get<VoiceSettingsManager>(null, null, VoiceSettingsManager::class)
          val externalLinks = scope.get<ExternalLinks>(null, null, ExternalLinks::class)
          val connectionFlow = scope.get<ConnectionFlow>(null, null, ConnectionFlow::class)
          // connectionFlow is passed before externalLinks, unlike the lookup order.
          return RoomActions(stateHolder, profileRepository, sessionController, webRtcProtocolHandler, voiceSettingsManager, connectionFlow, externalLinks)
      }
      27 -> {
          val scope = p1 as Scope
          // getAll collects every registered PageCacheHandle, so all such bindings are passed
          // instead of a single one being chosen.
          return GoogleSignOutManager(scope.get<ConversationStateHolder>(null, null, ConversationStateHolder::class), scope.get<SettingsStateHolder>(null, null, SettingsStateHolder::class), scope.getAll<PageCacheHandle>(PageCacheHandle::class), scope.get<ProfileRepository>(null, null, ProfileRepository::class), scope.get<FirebaseAuth>(null, null, FirebaseAuth::class), scope.get<AnalyticsTracker>(null, null, AnalyticsTracker::class), scope.get<ExternalLinks>(null, null, ExternalLinks::class))
      }
      28 -> {
          val scope = p1 as Scope
          val context = scope.get<Context>(null, null, Context::class)
          val stateHolder = scope.get<ConversationStateHolder>(null, null, ConversationStateHolder::class)
          val settingsStateHolder = scope.get<SettingsStateHolder>(null, null, SettingsStateHolder::class)
          val sessionController = scope.get<SessionController>(null, null, SessionController::class)
          val billingService = scope.get<BillingService>(null, null, BillingService::class)
          val profileRepository = scope.get<ProfileRepository>(null, null, ProfileRepository::class)
          val analyticsTracker = scope.get<AnalyticsTracker>(null, null, AnalyticsTracker::class)
          val externalLinks = scope.get<ExternalLinks>(null, null, ExternalLinks::class)
          val audioEngine = scope.get<AudioEngine>(null, null, AudioEngine::class)
          val callAnalytics = scope.get<CallAnalytics>(null, null, CallAnalytics::class)
          val errorSink = scope.get<ErrorSink>(null, null, ErrorSink::class)
          val dispatcher = scope.get<CoroutineDispatcher>(null, StringQualifier("COROUTINE_IO"), CoroutineDispatcher::class)
          // callAnalytics precedes audioEngine, and errorSink comes before externalLinks, unlike
          // the lookup order.
          return CallSession(context, stateHolder, settingsStateHolder, sessionController, billingService, profileRepository, analyticsTracker, callAnalytics, audioEngine, errorSink, externalLinks, dispatcher)
      }
      else -> {
          // Reached by every index not listed above, not only by a dedicated one.
          val scope = p1 as Scope
          return CallAudioRouter(scope.get<AudioEngine>(null, null, AudioEngine::class), scope.get<ExternalLinks>(null, null, ExternalLinks::class))
      }
    }
  }
}
