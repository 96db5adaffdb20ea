/*
 * Passes the host to uploadManager.handleLandaRaToggle and does nothing else.
 */
package app.conversation

import viewmodel2.ActivityHost

internal suspend fun ConversationViewModel.submitEvent(host: ActivityHost) {
    uploadManager.handleLandaRaToggle(host)
}
