/*
 * Hands the message's text and id to speak, with both flags false.
 */
package app.conversation

import ui.state.MessageViewState

internal suspend fun attachCoroutine(viewModel: ConversationViewModel, request: MessageViewState) {
    viewModel.connectionManager.speak(request.text, false, false, request.messageId)
}
