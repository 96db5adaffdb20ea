/*
 * Asks the voice settings manager to load its voices, and nothing more.
 */
package app.conversation

internal suspend fun loadDataCoroutine(viewModel: ConversationViewModel) {
    viewModel.playbackController.loadVoices()
}
