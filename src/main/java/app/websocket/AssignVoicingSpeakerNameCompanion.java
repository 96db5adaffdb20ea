package app.websocket;

import app.serialization.Serializer;

public final class AssignVoicingSpeakerNameCompanion {
    public final Serializer serializer() {
        // Returns the shared AssignVoicingSpeakerNameSerializer instance. Every call yields the
        // same object.
        return AssignVoicingSpeakerNameSerializer.INSTANCE;
    }
}
