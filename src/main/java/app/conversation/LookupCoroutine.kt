/*
 * Sends an acknowledgement for the given id through the view model's sender.
 */
package app.conversation

suspend fun ConversationViewModel.lookupCoroutine(id: String) {
    val sender = sender
    sender.sendAck(id)
}
