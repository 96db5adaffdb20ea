/*
 * Starts editing a whole message: it looks up the message's text by id, removes every character in
 * specialChars, and publishes an editor state holding that text with no EditWord attached.
 */
package app.conversation

import app.util3.TextUtils2.specialChars
import ui.state.MessageViewState

suspend fun ConversationViewModel.stripEditCoroutine(messageRef: MessageViewState) {
    val state = stateManager.editor
    val messageId = messageRef.messageId
    // An id missing from messageMap returns early and leaves the editor state unchanged.
    val msg = state.messageMap[messageId] ?: return
    val text = msg.text
    val editor = state.editStateFlow.value
    // keep only the characters that are not in the special set
    val sb = StringBuilder()
    var i = 0
    val len = text.length
    while (i < len) {
        val char = text[i]
        if (!specialChars.contains(char)) {
            sb.append(char)
        }
        i++
    }
    val newValue = sb.toString()
    state.editStateFlow.value = editor.copy(true, messageId, newValue, null)
}
