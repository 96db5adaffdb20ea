/*
 * Passes the text and flag to the connection manager's speak call.
 */
package app.conversation

suspend fun ConfigureJob(viewModel: ConversationViewModel, text: String, flag: Boolean) {

    val repository = viewModel.connectionManager
    repository.speak(text, flag)

}
