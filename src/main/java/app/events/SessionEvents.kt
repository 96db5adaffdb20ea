package app.events

import transcript2.ScribeEvent

/** No realtime session has been opened yet. */
object Idle : ScribeEvent()

/** The realtime session was closed. */
object Disconnected : ScribeEvent()
