package app.call

import viewmodel2.ActivityHost
import connectivity.ConnectionState
import kotlinx.coroutines.launch

class NetworkStateHandler(
    private val starter: ConversationStarter,
    private val host: ActivityHost
) {
    suspend fun handle(hasNetwork: Boolean, connectionState: ConnectionState) {
        "hasNetwork: $hasNetwork " + "connectionState: $connectionState".also { message ->    }
        val audioEngine = starter.audioEngine
        val sessionMgr = starter.session
        // Without network the session is torn down in order: state, client, connection, recorder,
        // then audio falls back to the current device.
        if (!hasNetwork) {
            sessionMgr.connectionState.value = ConnectionState.Disconnected
            sessionMgr.client.disconnect(true)
            sessionMgr.activeConnection = null
            starter.recorder.stop()
            audioEngine.applyRouting(sessionMgr.sessionHolder.currentDevice())
        } else if (hasNetwork && connectionState == ConnectionState.Disconnected) {
            audioEngine.applyRouting(sessionMgr.sessionHolder.currentDevice())
            // A new conversation starts only from Disconnected; Connecting only re-routes audio,
            // so no second start is launched.
            starter.scope.launch(block = StartConversationCoroutine(starter, host))
        } else if (hasNetwork && connectionState == ConnectionState.Connecting) {
            audioEngine.applyRouting(sessionMgr.sessionHolder.currentDevice())
        } else if (hasNetwork) {
            val connected = ConnectionState.Connected
        }
    }
}
