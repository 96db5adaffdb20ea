package app.call

import viewmodel2.ActivityHost
import transcript2.ConnectionAction as ConnectionState
import kotlinx.coroutines.launch

class NetworkStateHandler(
    private val starter: ConversationStarter,
    private val host: ActivityHost
) {
    suspend fun handle(hasNetwork: Boolean, connectionState: ConnectionState) {
        "hasNetwork: $hasNetwork " + "connectionState: $connectionState".also { message ->    }
        val audioEngine = starter.audioEngine
        val sessionMgr = starter.client
        // Without network the session is torn down (state, channel, connection, recognizer), then
        // audio falls back to the on-device model.
        if (!hasNetwork) {
            sessionMgr.clear()
            audioEngine.applyRouting(sessionMgr.sessionHolder.resolveModel())
        } else if (hasNetwork && connectionState == ConnectionState.Disconnected) {
            audioEngine.applyRouting(sessionMgr.sessionHolder.resolveModel())
            // A new conversation starts only from Disconnected; Reconnecting only re-routes audio,
            // so no second start is launched.
            starter.scope.launch { starter.startConversation(host) }
        } else if (hasNetwork && connectionState == ConnectionState.Reconnecting) {
            audioEngine.applyRouting(sessionMgr.sessionHolder.resolveModel())
        }
    }
}
