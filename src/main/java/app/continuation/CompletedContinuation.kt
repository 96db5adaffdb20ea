/*
 * Holds a continuation's result plus optional cancelHandler, onCancellation, idempotentResume and
 * cancelCause values, each null unless supplied.
 */
package app.continuation

import app.functions.Action3

public data class CompletedContinuation(
    @JvmField public val result: Any?,
    @JvmField public val cancelHandler: SessionDeps? = null,
    @JvmField public val onCancellation: Action3<*, *, Any?>? = null,
    @JvmField public val idempotentResume: Any? = null,
    @JvmField public val cancelCause: Throwable? = null
)
