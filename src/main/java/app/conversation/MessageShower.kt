package app.conversation

/** Shows [message] and clears the typing flag. */
internal class MessageShower(
    private val session: ConversationViewModel,
    private val message: String,
) {
    suspend operator fun invoke() {
        with(session.settingsStore.view) {
            setInputText(message)
            // Typing is cleared only after the message has been set.
            setTextEditing(false)
        }
    }
}
