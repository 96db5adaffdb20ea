/*
 * Suspending ConversationViewModel extension that only calls chatController.endCall.
 */
package app.conversation

internal suspend fun ConversationViewModel.presentComposer() {
    chatController.endCall()
}
