/*
 * Stops the connection manager with the flag inverted, so true passes false.
 */
package app.conversation

suspend fun ToggleJob(viewModel: ConversationViewModel, flag: Boolean) {

    val repository = viewModel.connectionManager
    repository.stop(!flag)

}
