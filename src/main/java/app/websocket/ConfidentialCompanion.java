package app.websocket;

import app.serialization.Serializer;

public final class ConfidentialCompanion {
    public final Serializer serializer() {
        // Returns the shared ConfidentialSerializer instance. Every call yields the same object.
        return ConfidentialSerializer.INSTANCE;
    }
}
