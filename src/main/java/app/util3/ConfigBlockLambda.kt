/*
 * Dispatches one (Any?) -> Any? callback on selector, so a single class serves as Koin module
 * blocks, Ktor and OkHttp client setup, Compose animation specs and small value callbacks. Each
 * call casts the argument to the type its branch expects, then configures it, returns a value
 * built from it, or returns Unit. The caller must pair each selector with an argument of the
 * matching type, because a mismatch only shows up as a cast exception at call time.
 */
package app.util3

import account2.GoogleSignOutManager
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.call.CallSession
import app.call.ChatSession
import app.call.ConversationSession
import app.call.ConversationStarter
import app.call.EditMessageUseCase
import app.call.LanguageViewModel
import app.call.MessageSender
import app.call.PermissionManager
import app.call.RecordingController
import app.call.ReviewNavigator
import app.call.RoomActions
import app.call.StreamController
import app.call.TtsController
import app.conversation.ConversationViewModel
import app.conversation.DefinitionFactory as ModuleDefinitions
import app.di2.from
import app.export.ExportManager
import app.form.FormViewModel
import app.identification.IdentificationViewModel
import app.profile.ProfileViewModel
import app.speech.viewmodel.SubscriptionFlow
import app.speech.viewmodel.TypeformOpener
import app.websocket2.ServerErrorRetryPredicate
import cleanup.Resettable
import di.DefinitionDispatcher
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.retry
import io.ktor.client.request.HttpRequestBuilder
import kotlin.reflect.KClass
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.ext.getFullName
import org.webrtc.SessionDescription
import speech.VoiceSession
import analytics.AnalyticsConfig
import ui.state.ConversationStateHolder
import voice.VoiceBridge

/**
 * Single function object whose behaviour is picked by [selector]; each branch is one small callback.
 */
class ConfigBlockLambda(@JvmField val selector: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        // Any selector without its own branch falls to the last one, which casts the argument to
        // KClass and returns its getFullName() string; any other argument there, null included,
        // throws.
        return when (selector) {
            // Branches like this one only check the argument: null passes the nullable cast, a
            // value of another type throws ClassCastException, and the result is Unit.
            2 -> { p as SessionDescription?; Unit }
            3 -> { p as String?; Unit }
            4 -> {
                // Configures the Ktor retry plugin for this one request; the predicate's result is
                // cast to Boolean, so ServerErrorRetryPredicate(0) must return one or the retry
                // check throws.
                val request = p as HttpRequestBuilder
                request.retry {
                    // The request is retried whatever the response, at most 3 times.
                    retryIf(3) { sent, response -> ServerErrorRetryPredicate(0)(this, sent, response) as Boolean }
                }
                Unit
            }
            5 -> {
                val module = p as Module
                // Only the view model is a factory, built anew on each lookup; every other
                // definition in this block is a single, created once and then shared.
                module.factory(definition = from<ConversationViewModel>(DefinitionDispatcher(24)))
                // The state holder is also reset with the other screen states.
                module.single(definition = from<ConversationStateHolder>(ModuleDefinitions(2))) bind Resettable::class
                module.single(definition = from<ConversationStarter>(DefinitionDispatcher(16)))
                module.single(definition = from<ReviewNavigator>(DefinitionDispatcher(17)))
                module.single(definition = from<MessageSender>(DefinitionDispatcher(18)))
                module.single(definition = from<EditMessageUseCase>(DefinitionDispatcher(19)))
                module.single(definition = from<LanguageViewModel>(DefinitionDispatcher(20)))
                module.single(definition = from<RecordingController>(DefinitionDispatcher(21)))
                module.single(definition = from<ChatSession>(DefinitionDispatcher(22)))
                module.single(definition = from<PermissionManager>(DefinitionDispatcher(23)))
                module.single(definition = from<TtsController>(DefinitionDispatcher(25)))
                module.single(definition = from<RoomActions>(DefinitionDispatcher(26)))
                module.single(definition = from<GoogleSignOutManager>(DefinitionDispatcher(27)))
                module.single(definition = from<CallSession>(DefinitionDispatcher(28)))
                module.single(definition = from<ExportManager>(DefinitionDispatcher(29)))
                module.single(definition = from<StreamController>(ModuleDefinitions(0)))
                module.single(definition = from<ConversationSession>(ModuleDefinitions(1)))
                Unit
            }
            6 -> {
                val keyframes = p as KeyframesSpec.KeyframesSpecConfig<Float>
                // The value holds 0 until 1000 ms, then swings to -15 at 1200, 14 at 1450, -10 at
                // 1600 and 5 at 1750, each swing smaller than the last, and settles back at 0
                // exactly when the 1800 ms duration ends.
                keyframes.durationMillis = 1800
                keyframes.run { 0.0f at 0 }
                keyframes.run { 0.0f at 1000 }
                keyframes.run { -15.0f at 1200 }
                keyframes.run { 14.0f at 1450 }
                keyframes.run { -10.0f at 1600 }
                keyframes.run { 5.0f at 1750 }
                keyframes.run { 0.0f at 1800 }
                Unit
            }
            7 -> { p as DrawScope?; Unit }
            8 -> {
                val transitionScope = p as AnimatedContentTransitionScope<*>
                // The new content enters from below and the old leaves through the top, both
                // moving up with the default tween, and the pair is returned as the
                // ContentTransform.
                val up = AnimatedContentTransitionScope.SlideDirection.Up
                transitionScope.slideIntoContainer(up, tween()) togetherWith transitionScope.slideOutOfContainer(up, tween())
            }
            // Selectors 9 and 10 both return the negated Int, for example 40 gives -40;
            // Int.MIN_VALUE comes back unchanged because its negation overflows, and null throws.
            9 -> -(p as Int)
            10 -> -(p as Int)
            14 -> { p as OkHttpConfig; Unit }
            // Accepts any non-null value and returns Unit; a null argument throws
            // NullPointerException.
            15 -> { p!!; Unit }
            // ProfileViewModel and the voice session are factories; the voice bridge is the only
            // singleton and is also indexed as Resettable.
            16 -> {
                val module = p as Module
                // factoryOf builds a new ProfileViewModel on each lookup, resolving every
                // constructor parameter from the container.
                module.factoryOf(::ProfileViewModel)
                module.single(definition = from<VoiceBridge>(ModuleDefinitions(6))) bind Resettable::class
                module.factory(definition = from<VoiceSession>(ModuleDefinitions(7)))
                // The voice session is built with it; nothing else registered it.
                module.single { AnalyticsConfig() }
                Unit
            }
            // Returns a fresh dispose handle that does nothing on every call.
            17 -> (p as DisposableEffectScope).onDispose { }
            18 -> {
                val builder = p as OkHttpClient.Builder
                // With both flags off, any 3xx response, including one that switches between HTTP
                // and HTTPS, is returned to the caller instead of being followed.
                builder.followRedirects(false)
                builder.followSslRedirects(false)
                builder.retryOnConnectionFailure(true)
                Unit
            }
            19 -> { p as OkHttpClient; Unit }
            20 -> {
                val module = p as Module
                // IdentificationViewModel and SubscriptionFlow are factories, new per lookup;
                // FormViewModel and TypeformOpener are singles, and only FormViewModel is also
                // registered under Resettable.
                module.factoryOf(::IdentificationViewModel)
                module.single(definition = from<FormViewModel>(ModuleDefinitions(8))) bind Resettable::class
                module.factory(definition = from<SubscriptionFlow>(ModuleDefinitions(9)))
                module.single(definition = from<TypeformOpener>(ModuleDefinitions(10)))
                Unit
            }
            26 -> { p as KeyboardActionScope; Unit }
            else -> (p as KClass<*>).getFullName()
        }
    }
}
