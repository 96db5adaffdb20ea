/*
 * Exception for speech errors, with constructors taking a message, a cause, or both.
 */
package app.speech.error

open class SpeechException : Exception {

    constructor(message: String) : super(message)

    constructor(message: String?, code: Int) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    constructor(cause: Throwable?) : super(cause)
}
