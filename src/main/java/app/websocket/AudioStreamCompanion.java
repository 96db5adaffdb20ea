package app.websocket;

import app.serialization.Serializer;

public final class AudioStreamCompanion {
    public final Serializer serializer() {
        // Returns the shared AudioStreamSerializer instance. Every call yields the same object.
        return AudioStreamSerializer.INSTANCE;
    }
}
