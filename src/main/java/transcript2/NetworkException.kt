package transcript2

/** The network gave no usable answer (e.g. an empty token). */
class NetworkException(message: String?, cause: Throwable?) : Exception(message, cause)
