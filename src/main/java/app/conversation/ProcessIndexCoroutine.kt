/*
 * Forwards the mode value unchanged to playbackController.selectMode, nothing else.
 */
package app.conversation

internal suspend fun ConversationViewModel.processIndex(mode: Int) {
    playbackController.selectMode(mode)
}
