package app.websocket;

import app.serialization.Serializer;

public final class PipCompanion {
    public final Serializer serializer() {
        // Returns the shared PipSerializer instance. Every call yields the same object.
        return PipSerializer.INSTANCE;
    }
}
