/*
 * Passes the volume argument to the TTS controller as its rate.
 */
package app.conversation

internal suspend fun setVolumeCoroutine2(viewModel: ConversationViewModel, volume: Float) {
    viewModel.connectionManager.setRate(volume)
}
