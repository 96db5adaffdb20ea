/*
 * Forwards each call-status state to SyncCollector as a connection action.
 */
package app.call

internal class SessionStartCoroutine(
    private val session: CallSession,
) {
    suspend operator fun invoke() {
        session.callStatus.stateView
            .collect(SyncCollector(session, 0))
    }
}
