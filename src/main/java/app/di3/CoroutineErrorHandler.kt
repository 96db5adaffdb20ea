/*
 * Acts as a coroutine context element keyed by CoroutineExceptionHandler, so adding it to a
 * context makes it that context's uncaught-exception handler. The public constructor sets mode to
 * 0 and keeps the Koin scope as target. Mode 0 is the only branch that prints the stack trace.
 */
package app.di3

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import org.koin.core.scope.Scope

class CoroutineErrorHandler private constructor(
    val mode: Int,
    val target: Any,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    constructor(scope: Scope) : this(0, scope)

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when (mode) {
            0 -> {
                // the message is built but not written anywhere
                val message = "$target coroutine error: $exception"
                exception.printStackTrace()
            }
            else -> Unit
        }
    }
}
