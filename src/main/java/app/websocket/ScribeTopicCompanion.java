/*
 * Returns the serializer held lazily in ScribeTopic.cachedSerializer, which must be a LazyValue
 * for this cast.
 */
package app.websocket;

import app.coroutine.lazy.LazyValue;
import kotlinx.serialization.KSerializer;

public final class ScribeTopicCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((LazyValue) ScribeTopic.cachedSerializer).getValue();
    }
}
