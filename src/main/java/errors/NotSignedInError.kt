package errors

/** The call needs a signed-in account and none is stored. */
object NotSignedInError : Exception()
