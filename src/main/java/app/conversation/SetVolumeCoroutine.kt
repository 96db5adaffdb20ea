/*
 * Forwards the volume unchanged to the playback controller, with no range check here.
 */
package app.conversation

suspend fun ConversationViewModel.setVolumeCoroutine(volume: Float) {
    playbackController.setVolume(volume)
}
