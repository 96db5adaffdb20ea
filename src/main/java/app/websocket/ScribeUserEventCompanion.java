/*
 * Returns the serializer held lazily in ScribeUserEvent.cachedSerializer, which must be a
 * LazyValue for this cast.
 */
package app.websocket;

import app.coroutine.lazy.LazyValue;
import kotlinx.serialization.KSerializer;

public final class ScribeUserEventCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((LazyValue) ScribeUserEvent.cachedSerializer).getValue();
    }
}
