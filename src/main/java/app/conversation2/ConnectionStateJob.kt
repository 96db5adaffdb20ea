/*
 * Reacts to a connection mode by updating the shared connected and pending flags, and for some
 * modes launches a delayed job in scope that passes 0.dp to onConnect and clears pending. invoke
 * does not wait for those jobs, but for CONVERSATION_TIMEOUT it suspends until the countdown ends.
 */
package app.conversation2

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import ui.state.ConnectionMode
import androidx.compose.ui.unit.Dp

/**
 * Holds the logic for what will happen when the connection mode changes.
 */
internal class ConnectionStateJob(
    private val networkStatus: ConnectionMode,
    private val scope: CoroutineScope,
    private val isConnected: MutableState<Boolean>,
    private val isPending: MutableState<Boolean>,
    private val onConnect: (Dp) -> Unit,
    private val timeoutMillis: Long,
    private val context: Context,
    private val timerText: MutableState<String>
) {

    suspend operator fun invoke() {
        when {

            // Branch order matters: a connected SCRIBE_JOINED is taken by the next branch and
            // never reaches the one that sets isConnected.
            isConnected.value && networkStatus ==
                    ConnectionMode.ONLINE -> {

                isPending.value = true

                scope.launch {
                    DelayedCallbackJob(isPending, onConnect)()
                }
            }

            (isConnected.value &&
                    networkStatus ==
                    ConnectionMode.OFFLINE) ||
                    (isConnected.value &&
                            networkStatus ==
                            ConnectionMode.SCRIBE_JOINED) -> {

                isPending.value = true

                scope.launch {
                    DelayedCallbackAltJob(
                        isPending, onConnect
                    )()
                }
            }

            // Reached only when no earlier branch matched, e.g. disconnected with
            // SCRIBE_CONNECTING, or connected with SCRIBE_REQUESTED_TIMEOUT; pending is left as it
            // was.
            networkStatus == ConnectionMode.SCRIBE_JOINED ||
                    networkStatus ==
                    ConnectionMode.SCRIBE_REQUESTED_TIMEOUT ||
                    networkStatus ==
                    ConnectionMode.SCRIBE_CONNECTING -> {

                isConnected.value = true
            }

            else -> {

                // Any other case, such as disconnected and ONLINE, sets pending with no job here
                // to clear it.
                isPending.value = true
            }
        }

        when (networkStatus) {

            ConnectionMode.CONVERSATION_TIMEOUT -> {

                // invoke returns only after the countdown reaches zero or is cancelled.
                coroutineScope {
                    CountdownTimerJob(
                        timeoutMillis = timeoutMillis,
                        context = context,
                        timerText = timerText
                    )()
                }
            }

            else -> Unit
        }
    }
}
