package app.websocket;

import app.coroutine.lazy.LazyValue;
import app.serialization.Serializer;

public final class CommandCompanion {
    public final Serializer serializer() {
        // Returns Command's cached serializer, which is created lazily on the first call.
        return (Serializer) ((LazyValue) Command.cachedSerializer).getValue();
    }
}
