/*
 * Passes the chosen VoiceViewState straight to playbackController.createVoice, nothing more.
 */
package app.conversation

import app.viewstate.VoiceViewState

internal suspend fun ConversationViewModel.selectItem(item: VoiceViewState) {
    playbackController.createVoice(item)
}
