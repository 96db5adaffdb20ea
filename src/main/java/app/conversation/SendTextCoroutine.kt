/*
 * Sends the text and only recipient.displayName to sender.updateSpeaker.
 */
package app.conversation

import app.viewstate.ParticipantViewState

internal suspend fun ConversationViewModel.sendText(text: String, recipient: ParticipantViewState) {
    sender.updateSpeaker(text, recipient.displayName)
}
