/*
 * Starts the transcription manager's review flow with the host and the transcript messages as they
 * stand when this runs.
 */
package app.conversation

import viewmodel2.ActivityHost

suspend fun ConversationViewModel.loadTagsCoroutine(conversation: ActivityHost) {
    val manager = transcriptionManager
    val messages = transcriptFlow.value.messages
    manager.runReviewFlow(conversation, messages)
}
