package app.websocket;

import app.serialization.Serializer;

public final class AudioStreamsCompanion {
    public final Serializer serializer() {
        // Returns the shared AudioStreamsSerializer instance. Every call yields the same object.
        return AudioStreamsSerializer.INSTANCE;
    }
}
