/*
 * Forwards a connector view state and the activity host to the playback controller's connect call,
 * with no other work.
 */
package app.conversation

import app.viewstate.ApiDomainViewState
import viewmodel2.ActivityHost

/** Delegates the tap to the playback controller. */
internal class ConnectorSignaler(
    private val session: ConversationViewModel,
    private val connector: ApiDomainViewState,
    private val key: ActivityHost,
) {
    suspend operator fun invoke() {
        session.playbackController.connect(connector, key)
    }
}
