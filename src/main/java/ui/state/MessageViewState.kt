package ui.state

import app.conversation2.findWordRange
import transcript2.EditWord

/**
 * Every field must be supplied, and only the two highlights may be null.
 */
data class MessageViewState(
    val messageId: String,
    val text: String,
    val isLocal: Boolean,
    val speakerId: String,
    val updatedAt: Long,
    val highlightVoicing: IntRange?,
    val highlightEdit: IntRange?,
    val isRtl: Boolean,
) {
    /** The word of [text] at [index] (as findWordRange finds it), or null where there is none. */
    fun wordAt(index: Int): EditWord? {
        val range = findWordRange(index, text)
        if (range.first >= range.last) return null
        return EditWord(messageId, text.substring(range.first, range.last), range.first until range.last)
    }
}
