/*
 * Passes the account status on as the playback controller's hearing profile.
 */
package app.conversation

import account3.AccountStatus

suspend fun ConversationViewModel.clearPendingCoroutine(status: AccountStatus) {
    playbackController.setHearingProfile(status)
}
