package app.conversation

suspend fun ConversationViewModel.pauseRecordingCoroutine() {
    // Pausing turns voice input off by passing false for both flags.
    chatController.voiceInput.setState(false, false)
}
