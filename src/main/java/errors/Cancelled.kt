package errors

/** The user cancelled the operation. */
object Cancelled : Exception()
