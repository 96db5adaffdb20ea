package app.websocket;

import app.serialization.Serializer;

public final class PongToBackendCompanion {
    public final Serializer serializer() {
        // Returns the shared PongToBackendSerializer instance. Every call yields the same object.
        return PongToBackendSerializer.INSTANCE;
    }
}
