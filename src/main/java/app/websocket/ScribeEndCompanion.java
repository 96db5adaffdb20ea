package app.websocket;

import app.serialization.Serializer;

public final class ScribeEndCompanion {
    public final Serializer serializer() {
        // Returns the shared ScribeEndSerializer instance. Every call yields the same object.
        return ScribeEndSerializer.INSTANCE;
    }
}
