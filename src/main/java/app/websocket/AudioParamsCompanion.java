package app.websocket;

import app.serialization.Serializer;

public final class AudioParamsCompanion {
    public final Serializer serializer() {
        // Returns the shared AudioParamsSerializer instance. Every call yields the same object.
        return AudioParamsSerializer.INSTANCE;
    }
}
