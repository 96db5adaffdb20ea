package app.di4

import analytics.Analytics
import analytics.AnalyticsContext
import analytics.ContextLoaderTask
import analytics.CoreIntegration
import analytics.DeviceIdResolver
import analytics.PayloadCodec
import analytics.PreferenceFlag
import analytics.ServiceHelper
import analytics.Traits
import analytics.ValueCache

import analyticsutils.AnalyticsUtils
import analyticsutils.BackgroundThreadFactory
import analyticsutils.NetworkExecutor
import analyticsutils.PropertyMap

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build

import androidx.lifecycle.S_2

import auth.AuthSession

import callbacks.IndexedCallback

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth

import config.AppConfig

import coroutines.Dispatcher

import data.DeviceStore
import data.EventStore
import data.SyncStore
import data.UserStore

import display.DisplayController

import features.FeatureSource

import firebase.FirebaseAnalyticsHolder

import firebasecore.AppHandle

import inject.ViewModelParams

import injectparams.DefinitionParams

import injectqualifier.StringQualifier

import integrations.ThirdPartyIntegration

import io.intercom.android.sdk.Intercom

import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

import kotlin.reflect.KClass

import logging.Logger

import managers.AccountService
import managers.ConnectionManager
import managers.EventTracker
import managers.NotificationController
import managers.ProfileManager
import analytics.SessionManager
import managers.SettingsManager
import managers.SubscriptionManager
import managers.SyncManager
import managers.UserManager

import me.ava.android.service.datastore.parse.ParseAccountHolder

import modules.SerializerModules

import network.ApiClient

import notifications.NotificationChannels
import notifications.NotificationScheduler

import options.IntegrationOptions

import platforms.Platform
import platforms.PlatformAdapter

import preferences.AppPreferences

import providers.Providers

import reminders.ReminderScheduler

import remote.RemoteService

import repositories.ApiRepository
import repositories.AuthRepository
import repositories.ConfigRepository
import repositories.ContentRepository
import repositories.DeviceRepository
import repositories.EventRepository
import repositories.OnboardingRepository
import repositories.SessionDeps
import analytics.UserRepository

import serialization.TypeArgumentResolver

import serializers.SerializerLookup

import storage.FileStorage
import storage.LocalCache

import support.SerializerExtensions
import support.StatsRecorder

import tasks.IndexedCallable
import tasks.IndexedRunnable

import text.Strings

import trackers.Tracker
import trackers.TrackerConfig

import usecases.FeatureUseCase

/**
 * A single factory serves every definition, chosen by `kind`. Kinds 9 and 10 take a KClass and a
 * list of type arguments. Every other kind takes a ViewModelParams scope and DefinitionParams.
 * Passing the wrong argument types throws ClassCastException at the first cast.
 */
class DefinitionFactory(
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Any kind outside 0 to 28 falls through to `else` and builds SessionDeps.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val scope = p1 as ViewModelParams
            val params = p2 as DefinitionParams
            val sessionDeps = scope.get(null, null, SessionDeps::class) as SessionDeps
            val userManager = scope.get(null, null, UserManager::class) as UserManager
            val trackerConfig = scope.get(null, null, TrackerConfig::class) as TrackerConfig
            val remoteService = scope.get(null, null, RemoteService::class) as RemoteService
            val authSession = scope.get(null, null, AuthSession::class) as AuthSession
            val appPreferences = scope.get(null, null, AppPreferences::class) as AppPreferences
            val accountService = scope.get(null, null, AccountService::class) as AccountService
            val userStore = scope.get(null, null, UserStore::class) as UserStore
            // The dispatcher is looked up by type plus the "COROUTINE_IO" qualifier. The string
            // must match the name the dispatcher was registered under.
            val ioDispatcher = scope.get(null, StringQualifier("COROUTINE_IO"), Dispatcher::class) as Dispatcher
            // The arguments are positional and follow the SessionManager constructor order, not
            // the order in which they were fetched above.
            SessionManager(
                sessionDeps,
                userStore,
                userManager,
                authSession,
                trackerConfig,
                remoteService,
                accountService,
                appPreferences,
                ioDispatcher,
            )
        }

        1 -> {
            val scope = p1 as ViewModelParams
            val params = p2 as DefinitionParams
            SettingsManager(
                scope.get(null, null, UserStore::class) as UserStore,
                scope.get(null, null, ContentRepository::class) as ContentRepository,
            )
        }

        2 -> {
            val scope = p1 as ViewModelParams
            val params = p2 as DefinitionParams
            ProfileManager(
                scope.get(null, null, ApiRepository::class) as ApiRepository,
                scope.get(null, null, SessionDeps::class) as SessionDeps,
                scope.get(null, null, UserStore::class) as UserStore,
                scope.get(null, null, ConfigRepository::class) as ConfigRepository,
                scope.get(null, StringQualifier("COROUTINE_IO"), Dispatcher::class) as Dispatcher,
            )
        }

        3 -> {
            val scope = p1 as ViewModelParams
            val params = p2 as DefinitionParams
            val userStore = scope.get(null, null, UserStore::class) as UserStore
            val onboardingRepository = scope.get(null, null, OnboardingRepository::class) as OnboardingRepository
            val eventRepository = scope.get(null, null, EventRepository::class) as EventRepository
            val displayController = scope.get(null, null, DisplayController::class) as DisplayController
            val sessionDeps = scope.get(null, null, SessionDeps::class) as SessionDeps
            AccountService(
                userStore,
                eventRepository,
                displayController,
                onboardingRepository,
                sessionDeps,
            )
        }

        4 -> {
            val scope = p1 as ViewModelParams
            val params = p2 as DefinitionParams
            SyncManager(
                scope.get(null, null, UserStore::class) as UserStore,
                scope.get(null, null, AuthRepository::class) as AuthRepository,
                scope.get(null, null, SyncStore::class) as SyncStore,
                scope.get(null, StringQualifier("COROUTINE_IO"), Dispatcher::class) as Dispatcher,
            )
        }

        5 -> {
            val scope = p1 as ViewModelParams
            val params = p2 as DefinitionParams
            SubscriptionManager(
                scope.get(null, null, SessionDeps::class) as SessionDeps,
                scope.get(null, null, UserRepository::class) as UserRepository,
                scope.get(null, null, UserStore::class) as UserStore,
                scope.get(null, null, EventTracker::class) as EventTracker,
            )
        }

        6 -> {
            val scope = p1 as ViewModelParams
            val params = p2 as DefinitionParams
            val userStore = scope.get(null, null, UserStore::class) as UserStore
            val configRepository = scope.get(null, null, ConfigRepository::class) as ConfigRepository
            val sessionDeps = scope.get(null, null, SessionDeps::class) as SessionDeps
            val userRepository = scope.get(null, null, UserRepository::class) as UserRepository
            val eventTracker = scope.get(null, null, EventTracker::class) as EventTracker
            val notificationChannels = scope.get(null, null, NotificationChannels::class) as NotificationChannels
            val ioDispatcher = scope.get(null, StringQualifier("COROUTINE_IO"), Dispatcher::class) as Dispatcher
            UserManager(
                userStore,
                configRepository,
                userRepository,
                sessionDeps,
                eventTracker,
                notificationChannels,
                ioDispatcher,
            )
        }

        7 -> {
            val scope = p1 as ViewModelParams
            val params = p2 as DefinitionParams
            NotificationController(
                scope.get(null, null, NotificationScheduler::class) as NotificationScheduler,
            )
        }

        8 -> {
            val scope = p1 as ViewModelParams
            val params = p2 as DefinitionParams
            // Every Tracker binding is collected, not just one, so adding a tracker needs no
            // change here.
            val trackers = scope.getAll(Tracker::class)
            val eventStore = scope.get(null, null, EventStore::class) as EventStore
            // Tracking is the inverse of the DEBUG_MODE flag, so true there turns the EventTracker
            // off. The binding must be a non-null Boolean, or the cast throws.
            val enabled = !(scope.get(null, StringQualifier("DEBUG_MODE"), Boolean::class) as Boolean)
            val ioDispatcher = scope.get(null, StringQualifier("COROUTINE_IO"), Dispatcher::class) as Dispatcher
            EventTracker(
                trackers,
                eventStore,
                ioDispatcher,
                enabled,
            )
        }

        9 -> {
            val clazz = p1 as KClass<*>
            val types = p2 as List<*>
            // The `!!` throws NullPointerException when serializersFor returns null for these type
            // arguments.
            val serializers = SerializerLookup.serializersFor(SerializerModules.DEFAULT, types, true)!!
            SerializerLookup.parametrizedSerializer(
                clazz,
                serializers,
                TypeArgumentResolver(types, 0),
            )
        }

        10 -> {
            val clazz = p1 as KClass<*>
            val types = p2 as List<*>
            val serializers = SerializerLookup.serializersFor(SerializerModules.DEFAULT, types, true)!!
            // Same lookup as kind 9, but with resolver index 1. A non-null serializer is wrapped
            // as nullable, and a null result passes through unchanged via `?.let`.
            SerializerLookup.parametrizedSerializer(
                clazz,
                serializers,
                TypeArgumentResolver(types, 1),
            )?.let { source ->
                SerializerExtensions.nullable(
                    source,
                )
            }
        }

        11 -> {
            val scope = p1 as ViewModelParams
            val params = p2 as DefinitionParams
            Intercom.client()
        }

        // Builds the analytics client, registers it as the process-wide singleton and wraps it
        12 -> {
            val scope = p1 as ViewModelParams
            val params = p2 as DefinitionParams

            val context: Context = scope.get(null, null, Context::class) as Context
            val ctx = scope.get(null, null, Context::class) as Context
            val plugins: MutableList<ThirdPartyIntegration> = ArrayList()
            val payloadCodec = PayloadCodec()
            // The INTERNET permission is checked first. Without it, nothing is built and
            // IllegalArgumentException is thrown at the outer else.
            if (AnalyticsUtils.hasPermission("android.permission.INTERNET", 0, ctx)) {
                val application: Application = ctx.applicationContext as Application
                // A key of length zero skips the whole build and throws
                // IllegalArgumentException("writeKey must not be empty.").
                if (AnalyticsUtils.length("YOUR_WRITE_KEY") != 0) {
                    plugins.add(ThirdPartyIntegration.FACTORY)
                    val globalEventFilters = ConcurrentHashMap<String, Any>()
                    ConcurrentHashMap<String, Any>()
                    globalEventFilters["All"] = java.lang.Boolean.FALSE
                    globalEventFilters["Intercom"] = java.lang.Boolean.TRUE
                    globalEventFilters["Mixpanel"] = java.lang.Boolean.TRUE
                    val filterRule = IntegrationOptions(5)
                    // A snapshot copy of the filters is iterated. Any non-Boolean value counts as
                    // enabled. With these entries, "All" is set false and "Intercom" and
                    // "Mixpanel" are set true.
                    for ((key, value) in LinkedHashMap(globalEventFilters)) {
                        if (value is Boolean) {
                            filterRule.setEnabled(key, value as Boolean)
                        } else {
                            filterRule.setEnabled(key, true)
                        }
                    }

                    val tags = Analytics.tags
                    // The check and the add share one lock on the tags set, so two threads cannot
                    // both find the key missing. A second client built with the same key throws
                    // IllegalStateException here, before any executor or cache is created.
                    synchronized(tags) {
                        if (tags.contains("YOUR_WRITE_KEY")) throw IllegalStateException(
                            StringBuilder("Duplicate analytics client created with tag: ")
                                .append("YOUR_WRITE_KEY")
                                .append(
                                    ". If you want to use multiple Analytics clients, use a different writeKey or set a tag via the builder during construction.",
                                )
                                .toString(),
                        )

                        tags.add("YOUR_WRITE_KEY")
                    }

                    val threadFactory = BackgroundThreadFactory(0)
                    val threadPoolExecutor = NetworkExecutor(
                        1,
                        2,
                        0L,
                        TimeUnit.MILLISECONDS,
                        LinkedBlockingQueue<Runnable>(),
                        threadFactory,
                    )
                    val primaryHelper = ServiceHelper()
                    val stats = StatsRecorder(0.toByte(), 5)
                    val secondaryHelper = ServiceHelper()
                    // The cache name is the prefix plus the write key, so key "abc" gives
                    // "project-settings-plan-abc". Each key gets its own settings store.
                    val settingsCacheName = Strings.concat("project-settings-plan-", "YOUR_WRITE_KEY")
                    val projectSettingsCache = ValueCache(
                        application,
                        settingsCacheName,
                        "YOUR_WRITE_KEY",
                        0,
                    )
                    val sharedPreferences = AnalyticsUtils.getPreferences(application, "YOUR_WRITE_KEY")
                    val optOutFlag = PreferenceFlag(sharedPreferences)
                    // The same pattern applies: key "abc" gives "traits-abc".
                    val traitsCacheName = Strings.concat("traits-", "YOUR_WRITE_KEY")
                    val traitsCache = ValueCache(application, traitsCacheName, "YOUR_WRITE_KEY", 1)
                    // The cache is seeded with fresh Traits when the key is absent or when the
                    // stored value reads back as null. This guarantees the cast on the traits read
                    // below gets a non-null value.
                    if (!(traitsCache.preferences as SharedPreferences).contains(traitsCache.key as String)) {
                        traitsCache.set(Traits.create())
                    } else if (traitsCache.get() == null) {
                        traitsCache.set(Traits.create())
                    }

                    val logger = Logger("Analytics", 1)
                    val traits = traitsCache.get() as Traits
                    var analyticsContext: AnalyticsContext

                    // The whole context is filled under the AnalyticsContext class lock, so two
                    // clients never build their contexts concurrently.
                    synchronized(AnalyticsContext::class.java) {
                        val hashMap = PropertyMap()
                        analyticsContext = AnalyticsContext(hashMap)
                        analyticsContext.putApplicationInfo(application)
                        // The traits are copied into an unmodifiable map, so later edits to the
                        // cached traits do not show up inside this context's "traits" entry.
                        val immutableCurrentTraits = Collections.unmodifiableMap(LinkedHashMap(traits))
                        val immutableTraitsValue = Traits(immutableCurrentTraits)
                        analyticsContext.putValue("traits", immutableTraitsValue)
                        analyticsContext.putDeviceInfo()
                        val hashMap2 = PropertyMap()
                        hashMap2.put("name", "analytics-android")
                        hashMap2.put("version", "4.11.3")
                        analyticsContext.putValue("library", hashMap2)
                        // The locale is language and country joined by a hyphen, for example
                        // "en-US". An empty country yields "en-".
                        val sb = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry()
                        analyticsContext.putValue("locale", sb)
                        analyticsContext.putConnectivityInfo(application)
                        val hashMap3 = PropertyMap()
                        hashMap3.put("name", "Android")
                        hashMap3.put("version", Build.VERSION.RELEASE)
                        analyticsContext.putValue("os", hashMap3)
                        analyticsContext.putScreenInfo(application)
                        // A new random instanceId is made on every build and is not read from
                        // storage.
                        val uuidString = UUID.randomUUID().toString()
                        analyticsContext.putValue("instanceId", uuidString)
                        // putOptional is used because both values can be null. The "http.agent"
                        // system property may be unset.
                        AnalyticsContext.putOptional(analyticsContext, "userAgent", System.getProperty("http.agent"))
                        AnalyticsContext.putOptional(analyticsContext, "timezone", TimeZone.getDefault().getID())
                    }

                    // A latch with count one. The same instance goes to the loader task and to the
                    // Analytics constructor, which ties the client to that task.
                    val countDownLatch = CountDownLatch(1)
                    ContextLoaderTask(analyticsContext, countDownLatch, logger)
                        .execute(application)
                    val globalPrefs = AnalyticsUtils.getPreferences(application, "YOUR_WRITE_KEY")
                    val gatewayCountDownLatch = CountDownLatch(1)
                    val deviceIdResolver = DeviceIdResolver(analyticsContext, globalPrefs, gatewayCountDownLatch)
                    // A stored "device.id" is applied at once. Without one, the id is computed on
                    // the resolver's executor, and a second task on that executor receives the
                    // Future of the first.
                    val deviceId = deviceIdResolver.preferences.getString("device.id", null)
                    if (deviceId != null) {
                        deviceIdResolver.applyDeviceId(deviceId)
                    } else {
                        val submit: Future<*> = deviceIdResolver.executor.submit(IndexedCallable(deviceIdResolver, 7))
                        deviceIdResolver.executor.execute(IndexedRunnable(19, deviceIdResolver, submit))
                    }

                    // CoreIntegration's factory always comes first, ahead of the integrations
                    // added above. The capacity is sized for exactly that one extra entry.
                    val allPlugins: MutableList<ThirdPartyIntegration> = ArrayList(plugins.size + 1)
                    allPlugins.add(CoreIntegration.FACTORY)
                    allPlugins.addAll(plugins)
                    val extensions = Collections.emptyList<CoreIntegration>()
                    val extensionsByKey = Collections.emptyMap<String, CoreIntegration>()
                    val singleThreadExecutor: ExecutorService = Executors.newSingleThreadExecutor()
                    val lifecycle = S_2.j.f
                    // The list is handed over read-only, so Analytics cannot change the
                    // integration set.
                    val unmodifiablePlugins = Collections.unmodifiableList(allPlugins)
                    val analytics = Analytics(
                        application,
                        threadPoolExecutor,
                        stats,
                        traitsCache,
                        analyticsContext,
                        filterRule,
                        logger,
                        "YOUR_WRITE_KEY",
                        unmodifiablePlugins,
                        secondaryHelper,
                        projectSettingsCache,
                        singleThreadExecutor,
                        countDownLatch,
                        optOutFlag,
                        primaryHelper,
                        extensions,
                        extensionsByKey,
                        payloadCodec,
                        lifecycle,
                    )
                    // The singleton is assigned at most once per process. A second pass through
                    // this definition fails at the tag check above, or, if the tags were cleared,
                    // throws here. So this definition must be resolved only once.
                    synchronized(Analytics::class.java) {
                        if (Analytics.singleton != null) {
                            throw IllegalStateException("Singleton instance already exists.")
                        }
                        Analytics.singleton = analytics
                    }

                    // The value this definition returns is the Platform wrapping the context and
                    // the new client, not the client itself.
                    Platform(
                        context,
                        analytics,
                    )
                } else {
                    throw IllegalArgumentException("writeKey must not be empty.")
                }
            } else {
                throw IllegalArgumentException("INTERNET permission is required.")
            }
        }

        13 -> {
            val scope = p1 as ViewModelParams
            val params = p2 as DefinitionParams

            PlatformAdapter(
                run {
                    // Double-checked locking. The outer check avoids the lock once the instance
                    // exists, and the inner check stops two waiting threads from each creating
                    // one. The default app passes checkState before FirebaseAnalytics.getInstance
                    // is called with its context.
                    if (FirebaseAnalyticsHolder.instance == null) {
                        synchronized(FirebaseAnalyticsHolder.lock) {
                            if (FirebaseAnalyticsHolder.instance == null) {
                                val app = AppHandle.getDefault()
                                app.checkState()
                                FirebaseAnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.context)
                            }
                        }
                    }

                    // The instance is non-null here, because the block above sets it whenever it
                    // was null.
                    FirebaseAnalyticsHolder.instance!!
                },
            )
        }

        14 -> {
            val scope = p1 as ViewModelParams
            val params = p2 as DefinitionParams

            EventRepository()
        }

        15 -> {
            val scope = p1 as ViewModelParams
            val params = p2 as DefinitionParams

            ConfigRepository(
                scope.get(null, null, ApiClient::class) as ApiClient,
                scope.get(null, StringQualifier("APP_VERSION"), String::class) as String,
                scope.get(null, null, DeviceStore::class) as DeviceStore,
                scope.get(null, null, SessionDeps::class) as SessionDeps,
                scope.get(null, null, UserStore::class) as UserStore,
            )
        }

        16 -> {
            val scope = p1 as ViewModelParams
            val params = p2 as DefinitionParams

            Providers.of(
                IndexedCallback(22),
            )
        }

        17 -> {
            val scope = p1 as ViewModelParams
            val params = p2 as DefinitionParams

            FeatureUseCase(
                scope.get(null, null, FeatureSource::class) as FeatureSource,
            )
        }

        18 -> {
            val scope = p1 as ViewModelParams
            val params = p2 as DefinitionParams

            ContentRepository()
        }

        19 -> {
            val scope = p1 as ViewModelParams
            val params = p2 as DefinitionParams

            AuthRepository(
                scope.get(null, null, ApiClient::class) as ApiClient,
                scope.get(null, null, FirebaseAuth::class) as FirebaseAuth,
            )
        }

        20 -> {
            val scope = p1 as ViewModelParams
            val params = p2 as DefinitionParams

            FileStorage(
                scope.get(null, null, Context::class) as Context,
                scope.get(null, null, ConnectionManager::class) as ConnectionManager,
                scope.get(null, StringQualifier("COROUTINE_IO"), Dispatcher::class) as Dispatcher,
            )
        }

        21 -> {
            val scope = p1 as ViewModelParams
            val params = p2 as DefinitionParams

            // This dispatcher is the "COROUTINE_UI" one, unlike the IO dispatcher most other
            // definitions receive.
            DisplayController(
                scope.get(null, null, Context::class) as Context,
                scope.get(null, StringQualifier("COROUTINE_UI"), Dispatcher::class) as Dispatcher,
            )
        }

        22 -> {
            val scope = p1 as ViewModelParams
            val params = p2 as DefinitionParams

            NotificationScheduler(
                scope.get(null, null, Context::class) as Context,
                scope.get(null, null, AppConfig::class) as AppConfig,
            )
        }

        23 -> {
            val scope = p1 as ViewModelParams
            val params = p2 as DefinitionParams

            ReminderScheduler(
                scope.get(null, null, Context::class) as Context,
                scope.get(null, null, AppConfig::class) as AppConfig,
            )
        }

        24 -> {
            val scope = p1 as ViewModelParams
            val params = p2 as DefinitionParams

            // The ParseAccountHolder object itself is returned, so every resolution yields the
            // same instance.
            ParseAccountHolder
        }

        25 -> {
            val scope = p1 as ViewModelParams
            val params = p2 as DefinitionParams

            LocalCache()
        }

        26 -> {
            val scope = p1 as ViewModelParams
            val params = p2 as DefinitionParams

            NotificationChannels(
                scope.get(null, null, Context::class) as Context,
            )
        }

        27 -> {
            val scope = p1 as ViewModelParams
            val params = p2 as DefinitionParams

            ApiRepository(
                scope.get(null, null, ApiClient::class) as ApiClient,
            )
        }

        28 -> {
            val scope = p1 as ViewModelParams
            val params = p2 as DefinitionParams

            DeviceRepository(
                scope.get(null, null, ApiClient::class) as ApiClient,
                scope.get(null, null, DeviceStore::class) as DeviceStore,
            )
        }

        else -> {
            // This branch is also the fallback for every unmatched kind, not only for 29.
            val scope = p1 as ViewModelParams
            val params = p2 as DefinitionParams

            SessionDeps(
                scope.get(null, null, ApiClient::class) as ApiClient,
                scope.get(null, null, FirebaseAuth::class) as FirebaseAuth,
                scope.get(null, null, ParseAccountHolder::class) as ParseAccountHolder,
                scope.get(null, null, AppConfig::class) as AppConfig,
            )
        }
    }

}
