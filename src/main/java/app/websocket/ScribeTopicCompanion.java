package app.websocket;

import app.coroutine.lazy.LazyValue;
import app.serialization.Serializer;

public final class ScribeTopicCompanion {
    public final Serializer serializer() {
        // Returns ScribeTopic's cached serializer, which is created lazily on the first call.
        return (Serializer) ((LazyValue) ScribeTopic.cachedSerializer).getValue();
    }
}
