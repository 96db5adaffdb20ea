package ui.state

/**
 * Whether the conversation is running (Cleared) or was ended.
 */
enum class ConversationState {
    Cleared,
    Ended,
}
