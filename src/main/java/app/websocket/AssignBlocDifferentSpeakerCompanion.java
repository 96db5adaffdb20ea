package app.websocket;

import app.serialization.Serializer;

public final class AssignBlocDifferentSpeakerCompanion {
    public final Serializer serializer() {
        // Returns the shared AssignBlocDifferentSpeakerSerializer instance. Every call yields the
        // same object.
        return AssignBlocDifferentSpeakerSerializer.INSTANCE;
    }
}
