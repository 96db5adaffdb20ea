package app.websocket;

import app.serialization.Serializer;

public final class TranscriptEditMutationDataCompanion {
    public final Serializer serializer() {
        // Returns the shared TranscriptEditMutationDataSerializer instance. Every call yields the
        // same object.
        return TranscriptEditMutationDataSerializer.INSTANCE;
    }
}
