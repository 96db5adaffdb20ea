package app.conversation

import app.audio.AudioEngine
import viewmodel2.ActivityHost

suspend fun ConversationViewModel.shutdownCoroutine(conversation: ActivityHost) {
    val audioEngine = sessionManager.engine as AudioEngine
    // Recording pauses before the recorder stops and audio is released; config closes last.
    audioEngine.pauseRecording()
    recorder.stop()
    audioManager.release()
    configStore.close(conversation)
}
