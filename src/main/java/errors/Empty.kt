package errors

/** Nothing is stored or signed in for the request. */
object Empty : Exception()
