/*
 * Sets the audio source, then starts a conversation for the activity host through the audio
 * manager.
 */
package app.conversation

import app.model.AudioSourceInput
import app.call.startConversation
import viewmodel2.ActivityHost

/** Sets the audio source, then starts the conversation for the activity. */
internal class ConnectionDisposer(
    private val session: ConversationViewModel,
    private val connection: AudioSourceInput,
    private val key: ActivityHost,
) {
    suspend operator fun invoke() {
        session.playbackController.setAudioSource(connection)
        with(session.audioManager) {
            // The pending session id is cleared before the conversation is started.
            pendingSessionId = null
            startConversation(this@ConnectionDisposer.key)
        }
    }
}
