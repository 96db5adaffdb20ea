/*
 * Waits briefly, then loads all entries for the session and current market through the tracker. On
 * success it replaces the pending events and passes the result to the navigator; on failure it
 * switches loading off.
 */
package app.speech.viewmodel

import kotlinx.coroutines.delay

class FetchVoicesContinuation(
    private val viewModel: SubscriptionFlow,
    private val sessionId: String
) {

    suspend operator fun invoke() {

        delay(300L)

        val result =
            viewModel.tracker.loadAll(
                sessionId,
                viewModel.currentMarket
            )

        // The list is cleared before adding, so it holds only this result.
        result.onSuccess { voices ->
            viewModel.pendingEvents.clear()
            viewModel.pendingEvents.addAll(voices)

            viewModel.navigator.searchOrganizations(
                viewModel.currentMarket,
                sessionId,
                voices
            )
        }

        if (result.exceptionOrNull() != null) {
            viewModel.navigator.setLoading(false)
        }
    }
}
