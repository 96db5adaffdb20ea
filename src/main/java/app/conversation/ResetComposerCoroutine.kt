/*
 * Posts RequestScribeFromParticipantList on the chat event bus, then runs handleRemoteEnd with the
 * host.
 */
package app.conversation

import analytics.events.RequestScribeFromParticipantList
import viewmodel2.ActivityHost

internal suspend fun ConversationViewModel.resetComposer(host: ActivityHost) {
    chatController.eventBus.post(RequestScribeFromParticipantList.requestScribeFromParticipantList)
    // Same call as updateInput, but it follows the bus event.
    chatController.handleRemoteEnd(null, host)
}
