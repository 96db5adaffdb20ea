package app.call

internal class SessionStopCoroutine(
    private val session: CallSession,
) {
    /**
     * Runs until eventFlow ends or is cancelled. Every value must be a ScribeEvent.
     */
    suspend operator fun invoke() {
        session.callStatus.eventFlow
            .collect(SyncCollector(session, 1))
    }
}
