/*
 * Records one websocket message with its timestamp, its raw text and a message type that may be
 * null.
 */
package app.state

import app.websocket.MessageType

data class WsMessage(
    val timestamp: Long,
    val raw: String,
    val type: MessageType?
)
