/*
 * Asks the input handler to check the connection; activityHost goes unused.
 */
package app.conversation

import viewmodel2.ActivityHost

suspend fun PrepareJob(viewModel: ConversationViewModel, activityHost: ActivityHost) {

    val inputHandler = viewModel.inputHandler
    inputHandler.checkConnection()

}
