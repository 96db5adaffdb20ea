/*
 * Passes the text to the connection manager's restart call.
 */
package app.conversation

suspend fun RemoveJob(viewModel: ConversationViewModel, text: String) {

    val repository = viewModel.connectionManager
    repository.restart(text)

}
