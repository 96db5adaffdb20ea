package app.conversation

/**
 * Suspends until notificationHelper.endSession (picture-in-picture ongoing) returns; nothing else
 * happens here.
 */
internal suspend fun ConversationViewModel.refresh() {
    notificationHelper.endSession()
}
