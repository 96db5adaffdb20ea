package app.events

/** No realtime session has been opened yet. */
object Idle

/** The realtime session was closed. */
object Disconnected
