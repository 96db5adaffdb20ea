/*
 * Forwards the index unchanged to the sender as its quality setting.
 */
package app.conversation

suspend fun ConversationViewModel.setIndexCoroutine(index: Int) {
    sender.setQuality(index)
}
