package app.conversation

/**
 * Suspends until notificationHelper.refresh returns; nothing else happens here.
 */
internal suspend fun ConversationViewModel.refresh() {
    notificationHelper.refresh()
}
