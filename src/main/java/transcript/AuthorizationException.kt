package transcript

/** The backend refused to open a conversation session; message is the backend's. */
class AuthorizationException(message: String?, cause: Throwable?) : Exception(message, cause)
