/*
 * Publishes an editor state for one transcript word: it keeps the word's text minus every
 * character in specialChars, so a three-character word with one such character becomes two, and
 * attaches the message id and the EditWord.
 */
package app.conversation

import app.util3.TextUtils2.specialChars
import transcript2.EditWord

suspend fun ConversationViewModel.applyWordEditCoroutine(wordEdit: EditWord) {
    val state = stateManager.editor
    val value = state.editStateFlow.value
    val wordKey = wordEdit.word
    // keep only the characters that are not in the special set
    val sb = StringBuilder()
    var i = 0
    val len = wordKey.length
    while (i < len) {
        val char = wordKey[i]
        if (!specialChars.contains(char)) {
            sb.append(char)
        }
        i++
    }
    val newValue = sb.toString()
    // Collectors see the change only because the flow value is replaced with a copy, and the copy
    // arguments are passed by position.
    state.editStateFlow.value = value.copy(true, wordEdit.messageId, newValue, wordEdit)
}
