package errors

/** The premium credit can't be refilled for this user. */
object RefillNotAllowedError : Exception()
