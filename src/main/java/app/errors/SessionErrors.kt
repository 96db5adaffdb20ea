package app.errors

/** The realtime session is not connected. */
object NotConnectedError : Exception()

/** The signed-in user or the room's speaker is not known yet. */
object MissingIdentityError : Exception()
