package app.conversation

import app.viewstate.AudioInputViewState

/** Clears the recording flag and selects the audio input by name. */
internal class ChannelCloser(
    private val session: ConversationViewModel,
    private val channel: AudioInputViewState,
) {
    suspend operator fun invoke() {
        // Recording is cleared before selecting, so a failing selection still leaves the flag false.
        session.sessionManager.audioState.setRecording(false)
        session.sessionManager.mediaStore.selectAudioInput(channel.name)
    }
}
