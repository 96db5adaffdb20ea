package app.websocket

import kotlinx.serialization.Serializable

/** Status of the human captioner (scribe) of a room, as room status updates carry it. */
@Serializable
enum class ScribeStatus {
    NONE,
    PENDING,
    ONGOING,
    LEAVING,
}
