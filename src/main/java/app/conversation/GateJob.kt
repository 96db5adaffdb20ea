/*
 * Turns the playback controller's speaker on or off to match the flag.
 */
package app.conversation

suspend fun GateJob(viewModel: ConversationViewModel, flag: Boolean) {

    viewModel.playbackController.setSpeakerEnabled(flag)

}
