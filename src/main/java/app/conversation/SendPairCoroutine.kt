/*
 * Forwards the key and value unchanged to the chat session's updateSpeaker.
 */
package app.conversation

internal suspend fun sendPairCoroutine(viewModel: ConversationViewModel, key: String, value: String) {
    viewModel.sender.updateSpeaker(key, value)
}
