/*
 * Calls handleRemoteEnd with null and the host, without resetComposer's bus event.
 */
package app.conversation

import viewmodel2.ActivityHost

internal suspend fun ConversationViewModel.updateInput(host: ActivityHost) {
    chatController.handleRemoteEnd(null, host)
}
