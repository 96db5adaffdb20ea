package app.websocket;

import app.serialization.Serializer;

public final class DownAudioCompanion {
    public final Serializer serializer() {
        // Returns the shared DownAudioSerializer instance. Every call yields the same object.
        return DownAudioSerializer.INSTANCE;
    }
}
