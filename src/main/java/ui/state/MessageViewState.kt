package ui.state

import highlight.HighlightInfo

/**
 * Every field must be supplied, and only the two highlights may be null.
 */
data class MessageViewState(
    val id: String,
    val text: String,
    val isLocal: Boolean,
    val speakerId: String,
    val updatedTimestampMs: Long,
    val highlightVoicing: HighlightInfo?,
    val highlightEdit: HighlightInfo?,
    val isRtl: Boolean,
)
