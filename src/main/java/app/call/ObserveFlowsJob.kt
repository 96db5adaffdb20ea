/*
 * Pairs network connectivity with the client's state. For each emitted pair, a new
 * NetworkStateHandler reacts to it, and the function suspends until the combined flow ends.
 */
package app.call

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import viewmodel2.ActivityHost

internal suspend fun ConversationStarter.observeFlows(activityHost: ActivityHost) {
    val firebaseUser = networkWatcher.isConnected
    val connectionStatus = client.stateView
    combine(
        firebaseUser,
        connectionStatus,
    ) { hasNetwork, state -> NetworkStateHandler(this, activityHost).handle(hasNetwork, state) }.collect()
}
