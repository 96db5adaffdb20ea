/*
 * Asks the sender to refresh its status and does nothing else.
 */
package app.conversation

suspend fun ConversationViewModel.drainPendingCoroutine() {
    sender.refreshStatus()
}
