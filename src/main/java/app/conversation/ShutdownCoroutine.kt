/*
 * Stops recording, resets the recorder, releases audio and then signs out the host, in that order.
 */
package app.conversation

import viewmodel2.ActivityHost

suspend fun ConversationViewModel.shutdownCoroutine(conversation: ActivityHost) {
    val audioEngine = sessionManager.dataSource
    audioEngine.pauseRecording()
    recorder.reset()
    audioManager.release()
    configStore.signOut2(conversation)
}
