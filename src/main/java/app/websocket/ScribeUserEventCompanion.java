package app.websocket;

import app.coroutine.lazy.LazyValue;
import app.serialization.Serializer;

public final class ScribeUserEventCompanion {
    public final Serializer serializer() {
        // Returns ScribeUserEvent's cached serializer, which is created lazily on the first call.
        return (Serializer) ((LazyValue) ScribeUserEvent.cachedSerializer).getValue();
    }
}
