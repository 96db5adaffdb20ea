/*
 * Takes a message view state and reads stateManager, making no call on either.
 */
package app.conversation

import ui.state.MessageViewState

suspend fun ConversationViewModel.resetStateCoroutine(messageRef: MessageViewState) {
    val manager = stateManager
}
