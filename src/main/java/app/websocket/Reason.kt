package app.websocket

/** Why the backend sent a room status update, as it names it. */
data class Reason(val value: String?)
