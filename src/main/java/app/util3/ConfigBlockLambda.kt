package app.util3

import account.AccountViewModel
import animation.AnimationSpecs
import animation.KeyframesConfig
import account2.GoogleSignOutManager
import beans.BeanDefinition
import beans.ScopeKind
import call.CallMonitor
import app.call.CallSession
import app.call.ChatSession
import app.call.ConversationSession
import app.call.ConversationStarter
import app.call.EditMessageUseCase
import app.call.LanguageViewModel
import app.call.MessageSender
import app.call.RecordingController
import app.call.ReviewNavigator
import app.call.RoomActions
import call.SessionCoordinator
import app.call.StreamController
import app.call.TtsController
import callbacks.Action1
import client.ApiClient
import app.conversation.ConversationViewModel
import conversation.ModuleDefinitions
import di.DefinitionDispatcher
import disposal.DisposalHandle
import drawing.DrawingScope
import effects.DisposableScope
import entries.FactoryEntry
import app.form.FormViewModel
import handlers.ResponseHandler
import identification.IdentificationViewModel
import input.TextInputState
import keyboard.KeyboardScope
import launch.ConversationLauncher
import layout.LayoutTarget
import cleanup.Resettable
import modules.ModuleBuilder
import naming.ClassNames
import okhttp3.OkHttpClient
import org.webrtc.SessionDescription
import pipeline.PipelineStep
import policies.RetryPolicies
import profile.ProfileViewModel
import qualifiers.DefaultQualifiers
import registration.DefinitionFactory
import render.RenderPlatform
import request.OutgoingRequest
import request.RequestPhase
import http.response.ResponsePhase
import retry.RetryAttributes
import retry.RetryConfig
import settings.ClientSettings
import setup.SetupLambdas
import shared.ContentHolder
import app.speech.viewmodel.SubscriptionFlow
import app.speech.viewmodel.TypeformOpener
import ui.state.ConversationStateHolder
import storage.ProfileStore
import transform.Transitions
import transitions.TransitionScope
import kotlin.reflect.KClass

/**
 * Single function object whose behaviour is picked by [selector]; each branch is one small callback.
 */
class ConfigBlockLambda(@JvmField val selector: Int) : Action1 {
    /**
     * Each selector expects p of one type and throws ClassCastException on anything else.
     * Selectors outside 0..28 fall to the last branch and require p to be a KClass.
     */
    override fun invoke(p: Any?): Any? {
        return when (selector) {
            0 -> (p as ContentHolder)._content
            1 -> (p as ContentHolder)._content
            // Branches like this one only check the argument type and return Unit; a non-null p of
            // another type still throws.
            2 -> { p as SessionDescription?; Unit }
            3 -> { p as String?; Unit }
            // Allows at most 3 retries; the condition, exception check, delay and request modifier
            // other than maxRetries keep RetryConfig's defaults.
            4 -> {
                val request = p as OutgoingRequest
                val config = RetryConfig()
                val retryCondition = RetryPolicies(0)
                config.maxRetries = 3
                config.shouldRetry = retryCondition
                val attributes = request.attributes
                // The request carries the retry policy only through these attributes, so every
                // config field is copied here after it is set.
                attributes.put(RetryAttributes.shouldRetryKey, retryCondition)
                attributes.put(RetryAttributes.shouldRetryOnExceptionKey, config.shouldRetryOnException)
                attributes.put(RetryAttributes.delayMillisKey, config.delayMillis)
                attributes.put(RetryAttributes.maxRetriesKey, config.maxRetries)
                attributes.put(RetryAttributes.modifyRequestKey, config.modifyRequest)
                Unit
            }
            // ConversationViewModel is a factory, so each lookup builds a new one; everything else
            // in this module is a singleton.
            5 -> {
                val module = p as ModuleBuilder
                val factoryKind = ScopeKind.Factory
                val rootScope = DefaultQualifiers.rootScope
                module.addEntry(FactoryEntry(BeanDefinition(rootScope, ConversationViewModel::class, null, DefinitionDispatcher(24), factoryKind)))
                val singletonKind = ScopeKind.Singleton
                val stateHolder = DefinitionFactory.createSingle(BeanDefinition(rootScope, ConversationStateHolder::class, null, ModuleDefinitions(2), singletonKind), module)
                val createdAtStart = module.createdAtStart
                // createdAtStart is read once here and reused for every singleton below; when set,
                // each singleton is also listed in eagerInstances.
                if (createdAtStart) {
                    module.eagerInstances.add(stateHolder)
                }
                // Also index the state holder under its Resettable type.
                val resettableType = Resettable::class
                val stateHolderDefinition = stateHolder.definition
                // Adding Resettable as a secondary type lets a lookup by Resettable return this
                // same singleton instead of a second instance.
                stateHolderDefinition.secondaryTypes = stateHolderDefinition.secondaryTypes + resettableType
                val stateHolderQualifier = stateHolderDefinition.qualifier
                val stateHolderKeyBuilder = StringBuilder()
                DefinitionFactory.appendTypeName(resettableType, stateHolderKeyBuilder, ':')
                // The key joins the Resettable type name, the qualifier value (empty when
                // unqualified) and the scope qualifier with ':'.
                val stateHolderKey = stateHolderKeyBuilder.append(stateHolderQualifier?.value ?: "").append(':').append(stateHolderDefinition.scopeQualifier).toString()
                val mappings = module.mappings
                // The mapping must be stored under the secondary key by hand; createSingle
                // registers the primary type only.
                mappings[stateHolderKey] = stateHolder
                val conversationStarter = DefinitionFactory.createSingle(BeanDefinition(rootScope, ConversationStarter::class, null, DefinitionDispatcher(16), singletonKind), module)
                if (createdAtStart) {
                    module.eagerInstances.add(conversationStarter)
                }
                // Also index the starter under its ConversationLauncher type.
                val launcherType = ConversationLauncher::class
                val starterDefinition = conversationStarter.definition
                starterDefinition.secondaryTypes = starterDefinition.secondaryTypes + launcherType
                val starterQualifier = starterDefinition.qualifier
                val starterKeyBuilder = StringBuilder()
                DefinitionFactory.appendTypeName(launcherType, starterKeyBuilder, ':')
                val starterKey = starterKeyBuilder.append(starterQualifier?.value ?: "").append(':').append(starterDefinition.scopeQualifier).toString()
                mappings[starterKey] = conversationStarter
                val reviewNavigator = DefinitionFactory.createSingle(BeanDefinition(rootScope, ReviewNavigator::class, null, DefinitionDispatcher(17), singletonKind), module)
                if (createdAtStart) {
                    module.eagerInstances.add(reviewNavigator)
                }
                val messageSender = DefinitionFactory.createSingle(BeanDefinition(rootScope, MessageSender::class, null, DefinitionDispatcher(18), singletonKind), module)
                if (createdAtStart) {
                    module.eagerInstances.add(messageSender)
                }
                val editMessageUseCase = DefinitionFactory.createSingle(BeanDefinition(rootScope, EditMessageUseCase::class, null, DefinitionDispatcher(19), singletonKind), module)
                if (createdAtStart) {
                    module.eagerInstances.add(editMessageUseCase)
                }
                val languageViewModel = DefinitionFactory.createSingle(BeanDefinition(rootScope, LanguageViewModel::class, null, DefinitionDispatcher(20), singletonKind), module)
                if (createdAtStart) {
                    module.eagerInstances.add(languageViewModel)
                }
                val recordingController = DefinitionFactory.createSingle(BeanDefinition(rootScope, RecordingController::class, null, DefinitionDispatcher(21), singletonKind), module)
                if (createdAtStart) {
                    module.eagerInstances.add(recordingController)
                }
                val chatSession = DefinitionFactory.createSingle(BeanDefinition(rootScope, ChatSession::class, null, DefinitionDispatcher(22), singletonKind), module)
                if (createdAtStart) {
                    module.eagerInstances.add(chatSession)
                }
                val sessionCoordinator = DefinitionFactory.createSingle(BeanDefinition(rootScope, SessionCoordinator::class, null, DefinitionDispatcher(23), singletonKind), module)
                if (createdAtStart) {
                    module.eagerInstances.add(sessionCoordinator)
                }
                val ttsController = DefinitionFactory.createSingle(BeanDefinition(rootScope, TtsController::class, null, DefinitionDispatcher(25), singletonKind), module)
                if (createdAtStart) {
                    module.eagerInstances.add(ttsController)
                }
                val roomActions = DefinitionFactory.createSingle(BeanDefinition(rootScope, RoomActions::class, null, DefinitionDispatcher(26), singletonKind), module)
                if (createdAtStart) {
                    module.eagerInstances.add(roomActions)
                }
                val googleSignOutManager = DefinitionFactory.createSingle(BeanDefinition(rootScope, GoogleSignOutManager::class, null, DefinitionDispatcher(27), singletonKind), module)
                if (createdAtStart) {
                    module.eagerInstances.add(googleSignOutManager)
                }
                val callSession = DefinitionFactory.createSingle(BeanDefinition(rootScope, CallSession::class, null, DefinitionDispatcher(28), singletonKind), module)
                if (createdAtStart) {
                    module.eagerInstances.add(callSession)
                }
                val callMonitor = DefinitionFactory.createSingle(BeanDefinition(rootScope, CallMonitor::class, null, DefinitionDispatcher(29), singletonKind), module)
                if (createdAtStart) {
                    module.eagerInstances.add(callMonitor)
                }
                // StreamController and ConversationSession take their builders from
                // ModuleDefinitions, not DefinitionDispatcher.
                val streamController = DefinitionFactory.createSingle(BeanDefinition(rootScope, StreamController::class, null, ModuleDefinitions(0), singletonKind), module)
                if (createdAtStart) {
                    module.eagerInstances.add(streamController)
                }
                val conversationSession = DefinitionFactory.createSingle(BeanDefinition(rootScope, ConversationSession::class, null, ModuleDefinitions(1), singletonKind), module)
                if (createdAtStart) {
                    module.eagerInstances.add(conversationSession)
                }
                Unit
            }
            6 -> {
                val keyframes = p as KeyframesConfig
                // Durations and keyframe times are in milliseconds and must agree: the last
                // keyframe sits exactly at 1800.
                keyframes.durationMillis = 1800
                // Still for the first 1000 ms, then a swing whose size shrinks 15, 14, 10, 5
                // before settling back at 0, so it starts and ends at rest.
                keyframes.addKeyframe(0, 0.0f)
                keyframes.addKeyframe(1000, 0.0f)
                keyframes.addKeyframe(1200, -15.0f)
                keyframes.addKeyframe(1450, 14.0f)
                keyframes.addKeyframe(1600, -10.0f)
                keyframes.addKeyframe(1750, 5.0f)
                keyframes.addKeyframe(1800, 0.0f)
                Unit
            }
            7 -> { p as DrawingScope?; Unit }
            8 -> {
                val transitionScope = p as TransitionScope
                // Slide-in and slide-out take the same arguments, so entering and leaving content
                // move symmetrically.
                Transitions.together(TransitionScope.slideIn(transitionScope, 2, AnimationSpecs.tween(0, 0, null, 7)), TransitionScope.slideOut(transitionScope, 2, AnimationSpecs.tween(0, 0, null, 7)))
            }
            // Negates a boxed Int, e.g. 40 becomes -40; a null p throws.
            9 -> -(p as Int)
            10 -> -(p as Int)
            11 -> { p as LayoutTarget?; Unit }
            // Returns p unchanged; null is allowed.
            12 -> p as RenderPlatform?
            13 -> {
                val client = p as ApiClient
                // The request step runs in the SEND phase; both response interceptors go on PARSE,
                // with ResponseHandler registered before the second PipelineStep.
                client.requestPipeline.intercept(RequestPhase.SEND, PipelineStep(3, 8, null))
                val responseHandler = ResponseHandler(client, null, 2)
                val responsePipeline = client.responsePipeline
                val parsePhase = ResponsePhase.PARSE
                responsePipeline.intercept(parsePhase, responseHandler)
                responsePipeline.intercept(parsePhase, PipelineStep(3, 9, null))
                Unit
            }
            14 -> { p as ClientSettings; Unit }
            // Throws NullPointerException for null p; any non-null value returns Unit.
            15 -> { p!!; Unit }
            // ProfileViewModel and AccountViewModel are factories; ProfileStore is the only
            // singleton and is also indexed as Resettable.
            16 -> {
                val module = p as ModuleBuilder
                val factoryKind = ScopeKind.Factory
                val rootScope = DefaultQualifiers.rootScope
                module.addEntry(FactoryEntry(BeanDefinition(rootScope, ProfileViewModel::class, null, SetupLambdas(13), factoryKind)))
                val singletonKind = ScopeKind.Singleton
                val profileStore = DefinitionFactory.createSingle(BeanDefinition(rootScope, ProfileStore::class, null, ModuleDefinitions(6), singletonKind), module)
                if (module.createdAtStart) {
                    module.eagerInstances.add(profileStore)
                }
                // Also index the store under its Resettable type.
                val resettableType = Resettable::class
                val storeDefinition = profileStore.definition
                storeDefinition.secondaryTypes = storeDefinition.secondaryTypes + resettableType
                val storeQualifier = storeDefinition.qualifier
                val storeKeyBuilder = StringBuilder()
                DefinitionFactory.appendTypeName(resettableType, storeKeyBuilder, ':')
                val storeKey = storeKeyBuilder.append(storeQualifier?.value ?: "").append(':').append(storeDefinition.scopeQualifier).toString()
                module.mappings[storeKey] = profileStore
                module.addEntry(FactoryEntry(BeanDefinition(rootScope, AccountViewModel::class, null, ModuleDefinitions(7), factoryKind)))
                Unit
            }
            // Returns a fresh DisposalHandle on every call.
            17 -> { p as DisposableScope; DisposalHandle() }
            18 -> {
                val builder = p as OkHttpClient.Builder
                // With redirects off, OkHttp hands 3xx responses back to the caller instead of
                // following them.
                builder.followRedirects(false)
                builder.followSslRedirects(false)
                // Retrying on connection failure keeps OkHttp's default behaviour explicit.
                builder.retryOnConnectionFailure(true)
                Unit
            }
            19 -> { p as OkHttpClient; Unit }
            // FormViewModel is a singleton indexed as Resettable; IdentificationViewModel and
            // SubscriptionFlow are factories.
            20 -> {
                val module = p as ModuleBuilder
                val factoryKind = ScopeKind.Factory
                val rootScope = DefaultQualifiers.rootScope
                module.addEntry(FactoryEntry(BeanDefinition(rootScope, IdentificationViewModel::class, null, SetupLambdas(14), factoryKind)))
                val singletonKind = ScopeKind.Singleton
                val formViewModel = DefinitionFactory.createSingle(BeanDefinition(rootScope, FormViewModel::class, null, ModuleDefinitions(8), singletonKind), module)
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.eagerInstances.add(formViewModel)
                }
                // Also index the form view model under its Resettable type.
                val resettableType = Resettable::class
                val formDefinition = formViewModel.definition
                formDefinition.secondaryTypes = formDefinition.secondaryTypes + resettableType
                val formQualifier = formDefinition.qualifier
                val formKeyBuilder = StringBuilder()
                DefinitionFactory.appendTypeName(resettableType, formKeyBuilder, ':')
                val formKey = formKeyBuilder.append(formQualifier?.value ?: "").append(':').append(formDefinition.scopeQualifier).toString()
                module.mappings[formKey] = formViewModel
                module.addEntry(FactoryEntry(BeanDefinition(rootScope, SubscriptionFlow::class, null, ModuleDefinitions(9), factoryKind)))
                val typeformOpener = DefinitionFactory.createSingle(BeanDefinition(rootScope, TypeformOpener::class, null, ModuleDefinitions(10), singletonKind), module)
                if (createdAtStart) {
                    module.eagerInstances.add(typeformOpener)
                }
                Unit
            }
            // Branches 21 to 25, 27 and 28 answer false for every TextInputState.
            21 -> { p as TextInputState; false }
            22 -> { p as TextInputState; false }
            23 -> { p as TextInputState; false }
            24 -> { p as TextInputState; false }
            25 -> { p as TextInputState; false }
            26 -> { p as KeyboardScope; Unit }
            27 -> { p as TextInputState; false }
            28 -> { p as TextInputState; false }
            else -> ClassNames.fullName(p as KClass<*>)
        }
    }
}
