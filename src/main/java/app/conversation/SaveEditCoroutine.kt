/*
 * Hands the edit record and the replacement word to the state manager's editWord.
 */
package app.conversation

import ui.state.EditMessageViewState

suspend fun ConversationViewModel.saveEditCoroutine(editRecord: EditMessageViewState, word: String) {
    stateManager.editWord(editRecord, word)
}
