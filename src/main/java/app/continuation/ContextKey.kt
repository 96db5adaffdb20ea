/*
 * Key that pairs a castFilter with the root key reached through any chain of nested ContextKeys.
 */
package app.continuation

import app.coroutines.Element
import app.coroutines.Key
import app.functions.Action1

public class ContextKey<B : Element, E : Element>(
    baseKey: Key<B>,
    @JvmField public val castFilter: Action1<Element, E?>,
) : Key<E> {
    /**
     * A ContextKey built over a ContextKey built over key K gets topKey K.
     */
    @JvmField public val topKey: Key<*> = if (baseKey is ContextKey<*, *>) baseKey.topKey else baseKey
}
