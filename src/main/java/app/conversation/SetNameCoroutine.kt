/*
 * Forwards participantId unchanged to settingsStore.sendMessage; nothing else happens here.
 */
package app.conversation

internal suspend fun ConversationViewModel.setName(participantId: String) {
    settingsStore.sendMessage(participantId)
}
