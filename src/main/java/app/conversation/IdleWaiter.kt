package app.conversation

/** Clears the network monitor's chat. */
internal class IdleWaiter(
    private val session: ConversationViewModel,
) {
    suspend operator fun invoke() {
        // Runs at once with no delay or condition, so the chat is always cleared.
        session.networkMonitor.clearChat()
    }
}
