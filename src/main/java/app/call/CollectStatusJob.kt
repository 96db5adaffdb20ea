/*
 * Hands each client message to a CallMessageCollector, suspending while collection runs.
 */
package app.call

internal suspend fun ConversationStarter.collectStatus() {
    val sessionController = client
    sessionController.messageFlow.collect(CallMessageCollector(this))
}
