/*
 * Builds objects and picks small values through one two-argument function, chosen by the kind
 * fixed at construction. The construction cases treat the first argument as a Koin scope and
 * resolve each constructor parameter from it. The selector cases read an id from the second
 * argument as a message view state. Kinds 6 and 8 build objects with no dependencies.
 */
package app.conversation

import android.content.Context
import analytics.AnalyticsConfig
import analytics.AnalyticsTracker
import analytics.BillingService
import analytics.MultiSourceLoader
import analytics.ProfileRepository
import analytics.SessionController
import analytics.SessionManager
import app.landara.LandaRaState
import app.call.ConversationSession
import app.call.NotificationScheduler
import app.call.StreamController
import app.audio.AudioEngine
import app.form.FormViewModel
import kotlinx.coroutines.CoroutineScope
import app.links.ExternalLinks
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import speech.VoiceSession
import ui.state.ConversationStateHolder
import ui.state.MessageViewState
import app.speech.viewmodel.SubscriptionFlow
import app.speech.viewmodel.TypeformOpener
import voice.VoiceBridge

// Koin definitions and small selectors, picked by kind; dependencies are resolved in the listed order.
class DefinitionFactory(val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Only the scope-based cases read p1 and only the selectors read p2; if the argument does not
     * match the chosen kind, the cast throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as Scope
                StreamController(
                    scope.get<ConversationStateHolder>(),
                    scope.get<ProfileRepository>(),
                    scope.get<AnalyticsTracker>(),
                    scope.get<SessionManager>(),
                    scope.get<SessionController>(),
                    scope.get<ExternalLinks>(),
                )
            }

            1 -> {
                val scope = p1 as Scope
                // Named arguments tie each resolved service to its parameter whatever the order.
                ConversationSession(
                    dispatcher = scope.get<AnalyticsTracker>(),
                    sender = scope.get<SessionController>(),
                    session = scope.get<NotificationScheduler>(),
                )
            }

            2 -> {
                val scope = p1 as Scope
                ConversationStateHolder(
                    context = scope.get<Context>(),
                    landaRaState = scope.get<LandaRaState>(),
                )
            }

            // Kinds 3 and 5 return the same messageId; kind 4 has no branch and falls to else,
            // which returns Unit.
            3 -> (p2 as MessageViewState).messageId

            5 -> (p2 as MessageViewState).messageId
            6 -> VoiceBridge()
            7 -> {
                val scope = p1 as Scope
                // The coroutine scope is looked up under the COROUTINE_IO qualifier, so the
                // binding registered under that name is used instead of an unqualified one.
                VoiceSession(
                    context = scope.get<Context>(),
                    voiceBridge = scope.get<VoiceBridge>(),
                    analyticsConfig = scope.get<AnalyticsConfig>(),
                    externalLinks = scope.get<ExternalLinks>(),
                    analyticsTracker = scope.get<AnalyticsTracker>(),
                    ioScope = scope.get<CoroutineScope>(StringQualifier("COROUTINE_IO")),
                )
            }

            8 -> FormViewModel()
            9 -> {
                val scope = p1 as Scope
                // The parameters are positional, so their order must match the constructor; the IO
                // scope again comes from the COROUTINE_IO qualifier.
                SubscriptionFlow(
                    scope.get<FormViewModel>(),
                    scope.get<ProfileRepository>(),
                    scope.get<BillingService>(),
                    scope.get<AnalyticsTracker>(),
                    scope.get<MultiSourceLoader>(),
                    scope.get<ExternalLinks>(),
                    scope.get<TypeformOpener>(),
                    scope.get<AudioEngine>(),
                    scope.get<CoroutineScope>(StringQualifier("COROUTINE_IO")),
                )
            }

            10 -> {
                val scope = p1 as Scope
                // The fifth dependency calls get without a type argument, so Kotlin infers the
                // type from the constructor parameter in that position.
                TypeformOpener(
                    scope.get<Context>(),
                    scope.get<FormViewModel>(),
                    scope.get<ProfileRepository>(),
                    scope.get<BillingService>(),
                    scope.get(),
                    scope.get<AnalyticsTracker>(),
                    scope.get<ExternalLinks>(),
                )
            }

            else -> Unit
        }
    }
}
