package app.websocket;

import app.serialization.Serializer;

public final class AudioQualityContentCompanion {
    public final Serializer serializer() {
        // Returns the shared AudioQualityContentSerializer instance. Every call yields the same
        // object.
        return AudioQualityContentSerializer.INSTANCE;
    }
}
