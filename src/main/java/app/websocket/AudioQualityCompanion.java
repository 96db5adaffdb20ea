package app.websocket;

import app.serialization.Serializer;

public final class AudioQualityCompanion {
    public final Serializer serializer() {
        // Returns the shared AudioQualitySerializer instance. Every call yields the same object.
        return AudioQualitySerializer.INSTANCE;
    }
}
