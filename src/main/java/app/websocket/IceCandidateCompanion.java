package app.websocket;

import app.serialization.Serializer;

public final class IceCandidateCompanion {
    public final Serializer serializer() {
        // Returns the shared IceCandidateSerializer instance. Every call yields the same object.
        return IceCandidateSerializer.INSTANCE;
    }
}
