package app.websocket;

import app.serialization.Serializer;

public final class ScribeUserCompanion {
    public final Serializer serializer() {
        // Returns the shared ScribeUserSerializer instance. Every call yields the same object.
        return ScribeUserSerializer.INSTANCE;
    }
}
