package app.websocket;

import app.serialization.Serializer;

public final class TranscriptEditDataCompanion {
    public final Serializer serializer() {
        // Returns the shared TranscriptEditDataSerializer instance. Every call yields the same
        // object.
        return TranscriptEditDataSerializer.INSTANCE;
    }
}
