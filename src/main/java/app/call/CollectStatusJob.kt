package app.call

internal suspend fun ConversationStarter.collectStatus() {
    val sessionController = controller
    // Suspends while messages are collected. Each message goes to a collector bound to this
    // starter.
    sessionController.messages.collect(CallMessageCollector(this))
}
