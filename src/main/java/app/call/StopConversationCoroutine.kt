package app.call

import app.util3.CrashlyticsLogger
import transport.ValidationException

internal suspend fun ReviewNavigator.stopConversation() {
    val disconnect = this.repository.disconnect()
    // Active stays true when disconnect fails. The failure is only logged.
    if (disconnect.isSuccess) {
        this.reviewState.active = false
    }
    val exceptionOrNull = disconnect.exceptionOrNull()
    if (exceptionOrNull != null) {
        val z = exceptionOrNull is ValidationException
        CrashlyticsLogger.logRecord("StopConversationUseCase", "Error stop conv: ${exceptionOrNull.message}", exceptionOrNull)
    }
}
