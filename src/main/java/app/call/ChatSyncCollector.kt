package app.call

import collectors.MessageCollector

internal suspend fun ReviewNavigator.syncChat() {
    val eventFlow = this.repository.channel.scope
    val messageCollector = MessageCollector(this, 13)
    // Suspends until the channel's events complete or the caller is cancelled.
    eventFlow.collect(messageCollector)
}
