package app.websocket;

import app.serialization.Serializer;

public final class TranscriptEditMutationCompanion {
    public final Serializer serializer() {
        // Returns the shared TranscriptEditMutationSerializer instance. Every call yields the same
        // object.
        return TranscriptEditMutationSerializer.INSTANCE;
    }
}
