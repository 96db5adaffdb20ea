package app.websocket;

import app.serialization.Serializer;

public final class AudioQualityLevelCompanion {
    public final Serializer serializer() {
        // Returns the shared AudioQualityLevelSerializer instance. Every call yields the same
        // object.
        return AudioQualityLevelSerializer.INSTANCE;
    }
}
