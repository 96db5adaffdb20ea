package app.conversation

import transcript2.EditWord

/** Passes the word to the state manager to be restored. */
internal class ResultHandler(
    private val session: ConversationViewModel,
    private val result: EditWord,
) {
    suspend operator fun invoke() {
        // The word goes through unchanged, with no checks at this level.
        session.stateManager.undiscardWord(result)
    }
}
