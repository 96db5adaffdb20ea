package app.conversation

import app.viewstate.ParticipantViewState

/** Sends [key] for the entry's id through the sender. */
internal class ValueStorer(
    private val session: ConversationViewModel,
    private val key: String,
    private val entry: ParticipantViewState,
) {
    suspend operator fun invoke() {
        // Only the entry's id is sent with the key, not the whole entry.
        session.sender.sendMessage(key, entry.id)
    }
}
