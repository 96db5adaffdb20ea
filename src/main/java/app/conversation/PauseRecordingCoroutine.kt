package app.conversation

suspend fun ConversationViewModel.pauseRecordingCoroutine() {
    // Closes the scribe request modal, passing false for both of its flags.
    chatController.callView.setScribeModal(false, false)
}
