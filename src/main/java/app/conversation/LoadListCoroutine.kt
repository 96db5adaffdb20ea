/*
 * Passes the messages in transcriptFlow's current value to notificationHelper.sendMessages.
 */
package app.conversation

internal suspend fun ConversationViewModel.loadList() {
    notificationHelper.sendMessages(transcriptFlow.value.messages)
}
