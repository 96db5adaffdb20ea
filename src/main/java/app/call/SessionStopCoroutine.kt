package app.call

internal class SessionStopCoroutine(
    private val session: CallSession,
) {
    /**
     * Runs until the channel's events end or it is cancelled. Every value must be a ScribeEvent.
     */
    suspend operator fun invoke() {
        session.callStatus.channel.scope
            .collect(SyncCollector(session, 1))
    }
}
