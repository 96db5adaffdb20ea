/*
 * Passes the whole message view state to the edit use case's deleteWord.
 */
package app.conversation

import ui.state.MessageViewState

internal suspend fun checkStateCoroutine(viewModel: ConversationViewModel, request: MessageViewState) {
    viewModel.stateManager.deleteWord(request)
}
