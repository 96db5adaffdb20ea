package app.conversation

import profiling.HearingType
import viewmodel2.ActivityHost

/** Opens identification for [request] from the conversation's time limit ("add more time"). */
internal class TimeoutRequester(
    private val session: ConversationViewModel,
    private val request: ActivityHost,
) {
    suspend operator fun invoke() {
        // The source is always Timeout here, and the conversation screen is never finished.
        session.transcriptionManager.navigator.openIdentification(request, HearingType.Timeout, false)
    }
}
