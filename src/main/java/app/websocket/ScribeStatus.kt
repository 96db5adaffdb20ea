package app.websocket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Status of the human captioner (scribe) of a room, as room status updates carry it. */
@Serializable
enum class ScribeStatus {
    @SerialName("none") NONE,
    @SerialName("pending") PENDING,
    @SerialName("ongoing") ONGOING,
    @SerialName("leaving") LEAVING,
}
