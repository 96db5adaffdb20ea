package app.conversation

import viewmodel2.ActivityHost

internal suspend fun startSessionCoroutine(viewModel: ConversationViewModel, activity: ActivityHost) {
    // Restarts using the activity and this view model's Google sign-out manager.
    viewModel.playbackController.restartConversation(
        activity,
        viewModel.configStore
    )
}
