package app.conversation

import requests.RequestReason
import viewmodel2.ActivityHost

/** Restarts the navigator for [request] with the timeout reason. */
internal class TimeoutRequester(
    private val session: ConversationViewModel,
    private val request: ActivityHost,
) {
    suspend operator fun invoke() {
        // The reason is always Timeout here, and the final flag is always false.
        session.transcriptionManager.navigator.start(request, RequestReason.Timeout, false)
    }
}
