/*
 * Passes the given EditWord straight to the state manager's discardWord.
 */
package app.conversation

import transcript2.EditWord

suspend fun ConversationViewModel.sendWordCoroutine(word: EditWord) {
    stateManager.discardWord(word)
}
