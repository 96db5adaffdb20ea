package app.messaging

import app.account.ConversationConfig
import kotlinx.coroutines.flow.SharedFlow

/** The realtime connection as the session controller drives it. */
interface MessageChannel {
    /** The session events: Idle, ConnectedRemote, RoomInfo, transcript edits, Disconnected. */
    val scope: SharedFlow<Any>

    suspend fun connect(address: String, config: ConversationConfig, reuseConnection: Boolean): Result<Unit>

    fun reset(keepConnection: Boolean)

    suspend fun reportStatus()

    suspend fun renewUserSession()
}
