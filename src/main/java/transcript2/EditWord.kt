package transcript2

import yb.Highlight

/**
 * offset is a Highlight, not a plain index, marking word in messageId.
 */
data class EditWord(
    val messageId: String,
    val word: String,
    val offset: Highlight
)
