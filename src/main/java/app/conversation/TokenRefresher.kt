package app.conversation

/** Adds the words of [token] through the upload manager. */
internal class TokenRefresher(
    private val session: ConversationViewModel,
    private val token: String,
) {
    suspend operator fun invoke() {
        // The token is passed unchanged; this class does no splitting or trimming itself.
        session.uploadManager.addWordsFromText(token)
    }
}
