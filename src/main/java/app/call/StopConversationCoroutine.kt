/*
 * Disconnects through the repository and marks the review state inactive only on success. Any
 * failure is logged with its message.
 */
package app.call

import app.util3.CrashlyticsLogger

internal suspend fun ReviewNavigator.stopConversation() {
    val disconnect = this.repository.disconnect()
    if (disconnect.isSuccess) {
        this.reviewState.setActive(false)
    }
    val exceptionOrNull = disconnect.exceptionOrNull()
    if (exceptionOrNull != null) {
        CrashlyticsLogger.logRecord("StopConversationUseCase", "Error stop conv: ${exceptionOrNull.message}", exceptionOrNull)
    }
}
