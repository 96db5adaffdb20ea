package app.websocket;

import app.serialization.Serializer;

public final class ScribeCompanion {
    public final Serializer serializer() {
        // Returns the shared ScribeSerializer instance. Every call yields the same object.
        return ScribeSerializer.INSTANCE;
    }
}
