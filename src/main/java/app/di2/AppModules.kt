package app.di2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import io.ktor.client.HttpClient

import android.os.Vibrator


import com.google.firebase.auth.FirebaseAuth

import app.settings.r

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
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.registry.ScopeRegistry
import org.koin.ext.getFullName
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

/**
 * Lambda bodies selected by [index]: module declarations, serializer lookups,
 * JSON settings and HTTP client configuration.
 */
class AppModules(val index: Int) : (Any?) -> Any? {

    // Declares the core module definitions and includes the start module
    private fun buildCoreModule(arg: Any?): Any {
        // Unlike the other singletons here, ParseAccountHolder is declared before the shared
        // Factory kind is read.
        val module = arg as Module
        val singleton = Kind.Singleton
        val rootQualifier = ScopeRegistry.rootScopeQualifier
        var instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, ParseAccountHolder::class, null, DefinitionFactory(24), singleton)).also { module.indexPrimaryType(it) }
        val eager = module._createdAtStart
        // Same rule as the other blocks: c only collects singleton factories, and only when the
        // module's a flag is set.
        if (eager) {
            module.eagerInstances.add(instanceFactory)
        }
        val factory = Kind.Factory
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, Json::class, null, DefinitionFactory(16), factory)))
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, account.TurnCredentialsFetcher::class, null, DefinitionFactory(28), factory)))
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, account.AuthSource::class, null, DefinitionFactory(29), factory)))
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, account.SubscriptionDataSource::class, null, DefinitionDispatcher(0), factory)))
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, account.ParseAccountDataSource::class, null, DefinitionDispatcher(1), factory)))
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, account.CloudFunctionsClient::class, null, DefinitionDispatcher(2), factory)))
        instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, app.prefs.UserPreferences::class, null, DefinitionDispatcher(3), singleton)).also { module.indexPrimaryType(it) }
        if (eager) {
            module.eagerInstances.add(instanceFactory)
        }
        instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, app.prefs.SettingsRepository::class, null, DefinitionDispatcher(4), singleton)).also { module.indexPrimaryType(it) }
        if (eager) {
            module.eagerInstances.add(instanceFactory)
        }
        instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, app.prefs.TranscriptReadStore::class, null, DefinitionDispatcher(6), singleton)).also { module.indexPrimaryType(it) }
        if (eager) {
            module.eagerInstances.add(instanceFactory)
        }
        instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, app.prefs.DownloadStatusStore::class, null, DefinitionDispatcher(5), singleton)).also { module.indexPrimaryType(it) }
        if (eager) {
            module.eagerInstances.add(instanceFactory)
        }
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, HttpClient::class, null, DefinitionDispatcher(7), factory)))
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, app.websocket2.SessionEnv::class, null, DefinitionDispatcher(8), factory)))
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, rtc.IceServerFetcher::class, null, DefinitionDispatcher(9), factory)))
        instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, app.session2.WebRtcProtocolHandler::class, null, DefinitionDispatcher(10), singleton)).also { module.indexPrimaryType(it) }
        if (eager) {
            module.eagerInstances.add(instanceFactory)
        }
        instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, app.session2.MessageCommandQueue::class, null, DefinitionDispatcher(11), singleton)).also { module.indexPrimaryType(it) }
        if (eager) {
            module.eagerInstances.add(instanceFactory)
        }
        instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, app.session2.SessionManager::class, null, DefinitionDispatcher(12), singleton)).also { module.indexPrimaryType(it) }
        if (eager) {
            module.eagerInstances.add(instanceFactory)
        }
        instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, app.transcription.TranscriptionSession::class, null, DefinitionDispatcher(13), singleton)).also { module.indexPrimaryType(it) }
        if (eager) {
            module.eagerInstances.add(instanceFactory)
        }
        instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, account.UserDataSource::class, null, DefinitionFactory(14), singleton)).also { module.indexPrimaryType(it) }
        if (eager) {
            module.eagerInstances.add(instanceFactory)
        }
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, account.UserRemoteSource::class, null, DefinitionFactory(15), factory)))
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ee.a_2::class, null, DefinitionFactory(17), factory)))
        module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, account.LandaRaDataSource::class, null, DefinitionFactory(18), factory)))
        instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, account.RemoteUserStore::class, null, DefinitionFactory(19), singleton)).also { module.indexPrimaryType(it) }
        if (eager) {
            module.eagerInstances.add(instanceFactory)
        }
        instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, app.audio.SoundDetectionService::class, null, DefinitionFactory(20), singleton)).also { module.indexPrimaryType(it) }
        if (eager) {
            module.eagerInstances.add(instanceFactory)
        }
        instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, app.gateway.ConfigFetcher::class, null, DefinitionFactory(21), singleton)).also { module.indexPrimaryType(it) }
        if (eager) {
            module.eagerInstances.add(instanceFactory)
        }
        instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, ge.c_2::class, null, DefinitionFactory(22), singleton)).also { module.indexPrimaryType(it) }
        if (eager) {
            module.eagerInstances.add(instanceFactory)
        }
        instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, ie.b_2::class, null, DefinitionFactory(23), singleton)).also { module.indexPrimaryType(it) }
        if (eager) {
            module.eagerInstances.add(instanceFactory)
        }
        instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, app.landara.LandaRaState::class, null, DefinitionFactory(25), singleton)).also { module.indexPrimaryType(it) }
        if (eager) {
            module.eagerInstances.add(instanceFactory)
        }
        instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, app.AppContext::class, null, DefinitionFactory(26), singleton)).also { module.indexPrimaryType(it) }
        if (eager) {
            module.eagerInstances.add(instanceFactory)
        }
        instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, account.PlaceSearchDataSource::class, null, DefinitionFactory(27), singleton)).also { module.indexPrimaryType(it) }
        if (eager) {
            module.eagerInstances.add(instanceFactory)
        }
        // The array always holds exactly one module.
        val includedModules = arrayOf<Module>(StartModule.module)
        // Inclusion happens after every definition above is declared, so the start module is attached
        // last.
        module.includedModules.addAll(includedModules)
        return Unit
    }

    /**
     * Every branch casts arg to the type it expects. A wrong argument for the index throws
     * ClassCastException instead of returning null.
     */
    override fun invoke(arg: Any?): Any? {
        return when (index) {
            0 -> {
                val module = arg as Module
                val factory = Kind.Factory
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, n_2::class, null, De.g_2(9), factory)))
                val singleton = Kind.Singleton
                val boundFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, app.paywall.PaywallViewModel::class, null, ServiceDefinitions(16), singleton)).also { module.indexPrimaryType(it) }
                // The flag is read once. Only singleton factories are ever added to c, and only
                // when it is true; Factory definitions never go there.
                val eager = module._createdAtStart
                if (eager) {
                    module.eagerInstances.add(boundFactory)
                }
                // Also bind the definition to Resettable under its index key
                val boundType = cleanup.Resettable::class
                val definition = boundFactory.beanDefinition
                // Appending keeps the types already listed in f. The definition stays registered
                // under its own class and also gains Resettable.
                definition.secondaryTypes = definition.secondaryTypes + boundType
                val qualifier = definition.qualifier
                val keyBuilder = StringBuilder()
                keyBuilder.append(boundType.getFullName()).append(':')
                // The key is the bound type's full name and ':', then the qualifier's value
                // (an empty string when the definition has no qualifier), then ':', then
                // definition.a. Types with the same qualifier and scope therefore differ only by
                // the type part.
                val key = keyBuilder.append(if (qualifier != null) qualifier.value else "").append(':').append(definition.scopeQualifier).toString()
                // put replaces any factory already stored under an equal key, so a later binding
                // to the same type, qualifier and scope wins.
                module.mappings.put(key, boundFactory)
                val instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, app.billing.ui.PurchaseHandler::class, null, ServiceDefinitions(17), singleton)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(instanceFactory)
                }
                Unit
            }

            1 -> {
                // The pair's first item must be a String. Example: ("page", 2) gives "page=2", and
                // ("flag", null) gives just "flag".
                val pair = arg as Pair<*, *>
                val name = pair.first as String
                val value = pair.second
                if (value != null) name + "=" + value else name
            }

            2 -> {
                val module = arg as Module
                val singleton = Kind.Singleton
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                // Plain types such as String and Boolean are told apart only by these named
                // qualifiers. Without one, any other String or Boolean singleton would collide
                // with them.
                var instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, String::class, StringQualifier("APP_VERSION"), ModuleDefinitions(4), singleton)).also { module.indexPrimaryType(it) }
                val eager = module._createdAtStart
                if (eager) {
                    module.eagerInstances.add(instanceFactory)
                }
                instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, Boolean::class, StringQualifier("DEBUG_MODE"), ServiceDefinitions(22), singleton)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(instanceFactory)
                }
                val factory = Kind.Factory
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, FirebaseAuth::class, null, ServiceDefinitions(26), factory)))
                instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, app.login.ConnectionFlow::class, null, ServiceDefinitions(27), singleton)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(instanceFactory)
                }
                instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, app.audio.AudioEngine::class, null, ServiceDefinitions(28), singleton)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(instanceFactory)
                }
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, r::class, null, De.g_2(10), factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ef.a_2::class, null, De.g_2(11), factory)))
                instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, app.settings.SettingsStateHolder::class, null, ServiceDefinitions(29), singleton)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(instanceFactory)
                }
                instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, ff.account.SubscriptionDataSource::class, null, ModuleDefinitions(0), singleton)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(instanceFactory)
                }
                instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, Ud.c_2::class, null, ModuleDefinitions(1), singleton)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(instanceFactory)
                }
                instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, if_.b_2::class, null, ModuleDefinitions(2), singleton)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(instanceFactory)
                }
                instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, Ze.a_2::class, null, ModuleDefinitions(3), singleton)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(instanceFactory)
                }
                instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, Ze.f_2::class, null, ModuleDefinitions(5), singleton)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(instanceFactory)
                }
                // The two E_2 definitions, and the two Lc.A_2 definitions below, differ only by
                // their string qualifiers. Dropping a qualifier would make both register under the
                // same type.
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, CoroutineScope::class, StringQualifier("COROUTINE_IO"), ModuleDefinitions(6), factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, CoroutineScope::class, StringQualifier("COROUTINE_UI"), ModuleDefinitions(7), factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, CoroutineExceptionHandler::class, null, ModuleDefinitions(8), factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, CoroutineDispatcher::class, StringQualifier("DISPATCHER_UI"), ModuleDefinitions(9), factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, CoroutineDispatcher::class, StringQualifier("DISPATCHER_IO"), ModuleDefinitions(10), factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, app.context.AppContextHolder::class, null, ServiceDefinitions(18), factory)))
                instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, app.di3.LocaleProvider::class, null, ServiceDefinitions(19), singleton)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(instanceFactory)
                }
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, Vibrator::class, null, ServiceDefinitions(20), factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, AvaNotificationService::class, null, ServiceDefinitions(21), factory)))
                instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, app.call.NotificationScheduler::class, null, ServiceDefinitions(23), singleton)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(instanceFactory)
                }
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, af.n_2::class, null, De.g_2(12), factory)))
                instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, debugstate.DebugStateHolder::class, null, ServiceDefinitions(24), singleton)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(instanceFactory)
                }
                instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, app.debug.DebugController::class, null, ServiceDefinitions(25), singleton)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(instanceFactory)
                }
                // Also bind the definition to ErrorSink under its index key
                val boundType = app.debug.ErrorSink::class
                // This must run before instanceFactory is reassigned, because it reads the
                // definition of the DebugController singleton. Reordering would bind ErrorSink to another
                // type.
                val definition = instanceFactory.beanDefinition
                definition.secondaryTypes = definition.secondaryTypes + boundType
                val qualifier = definition.qualifier
                val keyBuilder = StringBuilder()
                keyBuilder.append(boundType.getFullName()).append(':')
                val key = keyBuilder.append(if (qualifier != null) qualifier.value else "").append(':').append(definition.scopeQualifier).toString()
                module.mappings.put(key, instanceFactory)
                Unit
            }

            3 -> {
                val module = arg as Module
                val scopeQualifier = TypeQualifier(TranscriptActivity::class)
                val scoped = Kind.Scoped
                module.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(scopeQualifier, jd.d_2::class, null, ModuleDefinitions(15), scoped)))
                val scopes = module.scopes
                // The scope qualifier is added to e only after its first scoped definition has
                // been declared.
                scopes.add(scopeQualifier)
                val innerQualifier = TypeQualifier(jd.d_2::class)
                module.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(innerQualifier, Qe.n_2::class, null, ModuleDefinitions(16), scoped)))
                val scopedFactory = ScopedInstanceFactory(BeanDefinition(innerQualifier, transcript.TranscriptStateHolder::class, null, ModuleDefinitions(17), scoped))
                module.indexPrimaryType(scopedFactory)
                // Also bind the definition to Resettable under its index key
                val boundType = cleanup.Resettable::class
                val definition = scopedFactory.beanDefinition
                definition.secondaryTypes = definition.secondaryTypes + boundType
                val qualifier = definition.qualifier
                val keyBuilder = StringBuilder()
                keyBuilder.append(boundType.getFullName()).append(':')
                val key = keyBuilder.append(if (qualifier != null) qualifier.value else "").append(':').append(definition.scopeQualifier).toString()
                module.mappings.put(key, scopedFactory)
                val factory = Kind.Factory
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(innerQualifier, Te.b_2::class, null, ModuleDefinitions(18), factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(innerQualifier, Te.f_2::class, null, ModuleDefinitions(19), factory)))
                // Like the TranscriptActivity qualifier above, the inner qualifier is recorded in
                // e only after its definitions are declared.
                scopes.add(innerQualifier)
                Unit
            }

            4 -> {
                val builder = arg as JsonBuilder
                // e and p are switched off explicitly, while a, d, n and o are switched on.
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
                // The name comes from the Ta.i_2 key's a field. Index 6 builds the same kind of
                // result from a plain String key.
                val name = entry.key.toString()
                val value = entry.value
                AbstractMap.SimpleEntry(name, value)
            }

            6 -> {
                val entry = arg as Map.Entry<*, *>
                // Unlike index 5, the key here is a String and passes through t5.a_2.Y before use.
                val elementName = (entry.key as String).lowercase()
                val value = entry.value
                AbstractMap.SimpleEntry(elementName, value)
            }

            7 -> {
                val descriptor = arg as Any
                descriptor.toString()
            }

            8 -> {
                val style = arg as String
                style.lowercase()
            }

            9 -> {
                val module = arg as Module
                val scopeQualifier = TypeQualifier(TranscriptsActivity::class)
                val scoped = Kind.Scoped
                module.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(scopeQualifier, jd.e_2::class, null, ModuleDefinitions(20), scoped)))
                val scopes = module.scopes
                // The scope qualifier is added to e after its first scoped definition, matching
                // the TranscriptActivity branch.
                scopes.add(scopeQualifier)
                val innerQualifier = TypeQualifier(jd.e_2::class)
                module.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(innerQualifier, Ue.v_2::class, null, ModuleDefinitions(21), scoped)))
                val scopedFactory = ScopedInstanceFactory(BeanDefinition(innerQualifier, We.b_2::class, null, ModuleDefinitions(22), scoped))
                module.indexPrimaryType(scopedFactory)
                // Also bind the definition to Resettable under its index key
                val boundType = cleanup.Resettable::class
                val definition = scopedFactory.beanDefinition
                definition.secondaryTypes = definition.secondaryTypes + boundType
                val qualifier = definition.qualifier
                val keyBuilder = StringBuilder()
                keyBuilder.append(boundType.getFullName()).append(':')
                val key = keyBuilder.append(if (qualifier != null) qualifier.value else "").append(':').append(definition.scopeQualifier).toString()
                module.mappings.put(key, scopedFactory)
                val factory = Kind.Factory
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(innerQualifier, Xe.l::class, null, ModuleDefinitions(23), factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(innerQualifier, Xe.f_2::class, null, ModuleDefinitions(24), factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(innerQualifier, Xe.c_2::class, null, ModuleDefinitions(25), factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(innerQualifier, Xe.m::class, null, ModuleDefinitions(26), factory)))
                // The jd.e_2 inner qualifier is recorded last, after its scoped and factory
                // definitions.
                scopes.add(innerQualifier)
                Unit
            }

            10 -> {
                // This only checks that the argument is an e0_2 and configures nothing. Indexes 15
                // to 18 behave the same way, and 19 does the same for cd.a_2.
                arg as Any
                Unit
            }

            11 -> {
                val module = arg as Module
                val singleton = Kind.Singleton
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                // UserRepository and ProfileRepository below are bound to PageCacheHandle the same way as SessionController. BillingService, TtsController, analytics.SessionManager
                // and MultiSourceLoader are not.
                var instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, analytics.SessionController::class, null, DefinitionFactory(0), singleton)).also { module.indexPrimaryType(it) }
                val eager = module._createdAtStart
                if (eager) {
                    module.eagerInstances.add(instanceFactory)
                }
                // Also bind the definition to PageCacheHandle under its index key
                var boundType = cache.PageCacheHandle::class
                // Read instanceFactory.beanDefinition here, before instanceFactory is reassigned on the next
                // definition. Moving this block lower would attach PageCacheHandle to the wrong singleton.
                var definition = instanceFactory.beanDefinition
                definition.secondaryTypes = definition.secondaryTypes + boundType
                var qualifier = definition.qualifier
                var keyBuilder = StringBuilder()
                keyBuilder.append(boundType.getFullName()).append(':')
                var key = keyBuilder.append(if (qualifier != null) qualifier.value else "").append(':').append(definition.scopeQualifier).toString()
                val bindings = module.mappings
                bindings.put(key, instanceFactory)
                instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, analytics.BillingService::class, null, DefinitionFactory(3), singleton)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(instanceFactory)
                }
                instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, analytics.UserRepository::class, null, DefinitionFactory(4), singleton)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(instanceFactory)
                }
                boundType = cache.PageCacheHandle::class
                definition = instanceFactory.beanDefinition
                definition.secondaryTypes = definition.secondaryTypes + boundType
                qualifier = definition.qualifier
                keyBuilder = StringBuilder()
                keyBuilder.append(boundType.getFullName()).append(':')
                key = keyBuilder.append(if (qualifier != null) qualifier.value else "").append(':').append(definition.scopeQualifier).toString()
                bindings.put(key, instanceFactory)
                val factory = Kind.Factory
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, analytics.ParseAccountRepository::class, null, DefinitionFactory(5), factory)))
                instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, analytics.ProfileRepository::class, null, DefinitionFactory(6), singleton)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(instanceFactory)
                }
                boundType = cache.PageCacheHandle::class
                definition = instanceFactory.beanDefinition
                definition.secondaryTypes = definition.secondaryTypes + boundType
                qualifier = definition.qualifier
                keyBuilder = StringBuilder()
                keyBuilder.append(boundType.getFullName()).append(':')
                key = keyBuilder.append(if (qualifier != null) qualifier.value else "").append(':').append(definition.scopeQualifier).toString()
                bindings.put(key, instanceFactory)
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, Vd.V_2::class, null, DefinitionFactory(7), factory)))
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, analytics.AnalyticsTracker::class, null, DefinitionFactory(8), factory)))
                instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, analytics.TtsController::class, null, ModuleDefinitions(27), singleton)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(instanceFactory)
                }
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, speech.SpeechInitializer::class, null, ModuleDefinitions(28), factory)))
                instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, analytics.SessionManager::class, null, ModuleDefinitions(29), singleton)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(instanceFactory)
                }
                module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, analytics.UserLoader::class, null, DefinitionFactory(1), factory)))
                instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, analytics.MultiSourceLoader::class, null, DefinitionFactory(2), singleton)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(instanceFactory)
                }
                Unit
            }

            12 -> {
                val input = arg as KClass<*>
                // K0 is tried first. ad.d_2 is the fallback and is built only when ed.b0_2.i
                // accepts the class; otherwise the result is null.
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
                // Same lookup as index 12, but a found serializer is passed through g4.f_2.N. A
                // class with no serializer still yields null.
                if (serializer != null) serializer.nullable else null
            }

            14 -> {
                val builder = arg as JsonBuilder
                builder.prettyPrint = true
                builder.explicitNulls = false
                builder.ignoreUnknownKeys = true
                // The indent string is two spaces.
                builder.prettyPrintIndent = "  "
                builder.encodeDefaults = true
                builder.coerceInputValues = true
                Unit
            }

            15 -> {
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
                arg as ClassSerialDescriptorBuilder
                Unit
            }

            20 -> {
                val module = arg as Module
                val singleton = Kind.Singleton
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                // Only the two platform singletons that follow are also bound to AnalyticsListener. Intercom is
                // not.
                var instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, Intercom::class, null, DefinitionFactory(11), singleton)).also { module.indexPrimaryType(it) }
                val eager = module._createdAtStart
                if (eager) {
                    module.eagerInstances.add(instanceFactory)
                }
                instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, platforms.Platform::class, null, DefinitionFactory(12), singleton)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(instanceFactory)
                }
                // Also bind the definition to AnalyticsListener under its index key
                var boundType = tracking.AnalyticsListener::class
                // Same ordering rule as above: this reads the Platform definition, so it has to stay
                // before the PlatformAdapter assignment.
                var definition = instanceFactory.beanDefinition
                definition.secondaryTypes = definition.secondaryTypes + boundType
                var qualifier = definition.qualifier
                var keyBuilder = StringBuilder()
                keyBuilder.append(boundType.getFullName()).append(':')
                var key = keyBuilder.append(if (qualifier != null) qualifier.value else "").append(':').append(definition.scopeQualifier).toString()
                val bindings = module.mappings
                bindings.put(key, instanceFactory)
                instanceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, platforms.PlatformAdapter::class, null, DefinitionFactory(13), singleton)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(instanceFactory)
                }
                boundType = tracking.AnalyticsListener::class
                definition = instanceFactory.beanDefinition
                definition.secondaryTypes = definition.secondaryTypes + boundType
                qualifier = definition.qualifier
                keyBuilder = StringBuilder()
                keyBuilder.append(boundType.getFullName()).append(':')
                key = keyBuilder.append(if (qualifier != null) qualifier.value else "").append(':').append(definition.scopeQualifier).toString()
                bindings.put(key, instanceFactory)
                Unit
            }

            21 -> {
                buildCoreModule(arg)
            }

            22 -> {
                // These are the same six values as index 14, only set in a different order, so
                // both builders end in the same state.
                val builder = arg as JsonBuilder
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
                // Each name is paired with its own fd.r entry. The string must stay aligned with
                // the entry built on the same line.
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
                builder.append(':').append(value).toString()
            }

            25 -> {
                val config = arg as HttpTimeoutConfig
                // Connect and request get 30000 ms, which is 30 s, and socket gets 20000 ms, which is 20 s.
                                val longTimeoutMillis: Long? = 30000L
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
                // Clearing the list before adding means Content-Type ends with exactly one value,
                // the same type as the Accept header, whatever was set earlier.
                headers.remove("Content-Type")
                headers.append("Content-Type", mimeType)
                // The branch returns Unit. The changes are made directly on the request builder's
                // headers.
                Unit
            }

            else -> {
                // Any index that no branch above matches lands here. The argument must then be an
                // OkHttpClient.Builder.
                val builder = arg as OkHttpClient.Builder
                // Only redirects are set. All other builder settings keep their values.
                builder.followRedirects(true)
                Unit
            }
        }
    }
}
