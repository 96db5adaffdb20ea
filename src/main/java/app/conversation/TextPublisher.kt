package app.conversation

/** Sends the composed text, then marks the input as no longer sending. */
internal class TextPublisher(
    private val session: ConversationViewModel,
    private val text: String,
) {
    suspend operator fun invoke() {
        with(session.settingsStore) {
            sendMessage(text)
            // Sending is reset only after sendMessage returns; if it throws, the flag stays set.
            view.setTextFieldVisible(false)
        }
    }
}
