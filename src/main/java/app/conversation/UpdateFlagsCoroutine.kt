/*
 * Hands the activity and both flags, in this order, to the stream controller's handleSession.
 */
package app.conversation

import viewmodel2.ActivityHost

internal suspend fun updateFlagsCoroutine(viewModel: ConversationViewModel, activity: ActivityHost, enabled: Boolean, muted: Boolean) {
    viewModel.inputHandler.handleSession(activity, enabled, muted)
}
