package collectors

import app.call.ReviewNavigator
import app.update.ScreenState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import transcript2.RoomInfo

/**
 * Handles the values of a flow collected by [owner]; kind picks the owner and the values: 13 is
 * the review navigator following the session's events, 6 the profile collecting its credits.
 */
class MessageCollector(private val owner: Any?, private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // The profile's credits: BillingService.observeItems keeps the latest itself, so the
            // profile only has to collect them.
            6 -> owner as ScreenState
            13 -> followRestrictions(owner as ReviewNavigator, value)
            else -> throw IllegalArgumentException("No collector of kind $kind")
        }
    }

    /**
     * A restricted room (a conversation without a paid plan) lasts its session length: the
     * warning countdown shows for the last part, then the conversation is force-closed. A room
     * without the restriction stops the countdown.
     */
    private fun followRestrictions(navigator: ReviewNavigator, event: Any?) {
        if (event !is RoomInfo) return
        val restrictions = event.restrictions
        if (!restrictions.convoSessionRestricted) {
            navigator.timeoutJob?.cancel()
            navigator.timeoutJob = null
            return
        }
        // Each room status repeats the restriction; the countdown started with the first one runs on.
        if (navigator.timeoutJob?.isActive == true) return
        navigator.timeoutJob = navigator.scope.launch {
            delay(restrictions.convoSessionMs - restrictions.convoWarningCountdownTimerMs)
            navigator.reviewState.setConversationTimeout(restrictions.convoWarningCountdownTimerMs, false)
            delay(restrictions.convoWarningCountdownTimerMs)
            navigator.reviewState.setConversationTimeout(0, true)
        }
    }
}
