package app.call

import collectors.MessageCollector

internal suspend fun ReviewNavigator.syncChat() {
    val eventFlow = this.repository.eventFlow
    val messageCollector = MessageCollector(this, 13)
    // Suspends until eventFlow completes or the caller is cancelled.
    eventFlow.collect(messageCollector)
}
