/*
 * Returns the serializer held lazily in MessageType.cachedSerializer, which must be a LazyValue
 * for this cast.
 */
package app.websocket;

import app.coroutine.lazy.LazyValue;
import kotlinx.serialization.KSerializer;

public final class CommandTypeCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((LazyValue) MessageType.cachedSerializer).getValue();
    }
}
