/*
 * Switches a conversation into and out of a picture-in-picture state. endSession tracks
 * PipStartedEvent, reports the pip as Ongoing and silences notifications; sendMessages tracks
 * PipStoppedEvent, reports End and re-enables notifications built from the given messages.
 */
package app.call

import analytics.AnalyticsTracker
import analytics.SessionController
import analytics.events.PipStartedEvent
import analytics.events.PipStoppedEvent
import app.websocket.ConnectionParamsUpdate
import app.websocket.Pip
import app.websocket.PipState
import ui.state.MessageViewState

class ConversationSession(
    val dispatcher: AnalyticsTracker,
    val sender: SessionController,
    val session: NotificationScheduler
) {
    public suspend fun endSession() {
        dispatcher.trackEvent(PipStartedEvent.INSTANCE)
        sender.sendMessage(
            ConnectionParamsUpdate(
                pip = Pip(PipState.Ongoing)
            )
        )
        // Suppression is set before cancelling; sendMessages clears it again.
        session.suppressed = true
        session.cancel()
    }

    suspend fun sendMessages(messages: List<MessageViewState>) {
        dispatcher.trackEvent(PipStoppedEvent.INSTANCE)
        sender.sendMessage(
            ConnectionParamsUpdate(
                pip = Pip(PipState.End)
            )
        )
        session.suppressed = false
        // Suppression is lifted first, then the notification is rebuilt from the supplied messages
        // and only then scheduled.
        session.updateFromMessages(messages)
        session.scheduleNotification(false)
    }
}
