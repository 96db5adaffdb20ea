package ui.state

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
)
