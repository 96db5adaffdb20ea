package app.websocket;

import app.coroutine.lazy.LazyValue;
import app.serialization.Serializer;

public final class CommandTypeCompanion {
    public final Serializer serializer() {
        // Returns MessageType's lazily created serializer, built on the first call.
        return (Serializer) ((LazyValue) MessageType.cachedSerializer).getValue();
    }
}
