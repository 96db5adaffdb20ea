package app.conversation

import analytics.events.TtsFlashEvent

suspend fun ConversationViewModel.setFlagCoroutine(arg: Boolean) {
    val manager = connectionManager
    if (arg) {
        // Only enabling posts the event, and it precedes the flashing change.
        manager.events.post(TtsFlashEvent.INSTANCE)
    }
    manager.viewState.setFlashing(arg)
}
