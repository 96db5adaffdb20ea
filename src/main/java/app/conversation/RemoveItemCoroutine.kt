/*
 * Passes the edit word to deleteWordInRange on the edit use case.
 */
package app.conversation

import transcript2.EditWord

internal suspend fun removeItemCoroutine(viewModel: ConversationViewModel, item: EditWord) {
    viewModel.stateManager.deleteWordInRange(item)
}
