package app.conversation

import app.viewstate.AudioInputViewState

/** Clears the recording flag and closes the channel by name. */
internal class ChannelCloser(
    private val session: ConversationViewModel,
    private val channel: AudioInputViewState,
) {
    suspend operator fun invoke() {
        // Recording is cleared before closing, so a failing close still leaves the flag false.
        session.sessionManager.audioState.setRecording(false)
        session.sessionManager.mediaStore.close(channel.name)
    }
}
