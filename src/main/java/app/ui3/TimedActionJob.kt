package app.ui3

import app.websocket.Timeouts
import ui.state.SpeakersViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class TimedActionJob(
    val state: SpeakersViewState,
    val callback: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * With the banner timer off this returns at once. The callback runs only if the full timeout passes
     * without cancellation.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (state.isEditNumberBannerTimerEnabled) {
            delay(
                Timeouts.TIMEOUT_MS
            )
            callback()
        }
    }
}
