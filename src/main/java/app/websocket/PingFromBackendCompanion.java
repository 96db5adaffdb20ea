package app.websocket;

import app.serialization.Serializer;

public final class PingFromBackendCompanion {
    public final Serializer serializer() {
        // Returns the shared PingFromBackendSerializer instance. Every call yields the same
        // object.
        return PingFromBackendSerializer.INSTANCE;
    }
}
