package app.call

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import viewmodel2.ActivityHost

internal suspend fun ConversationStarter.observeFlows(activityHost: ActivityHost) {
    val firebaseUser = settings.firebaseUser
    val connectionStatus = controller.connectionStatus
    // Each source must emit once before combine emits. Collected values are discarded.
    combine(
        firebaseUser,
        connectionStatus,
        observeFlowsBody(activityHost),
    ).collect()
}
