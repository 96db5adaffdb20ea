package app.websocket;

import app.serialization.Serializer;

public final class AssignVoicingSpeakerMyselfCompanion {
    public final Serializer serializer() {
        // Returns the shared AssignVoicingSpeakerMyselfSerializer instance. Every call yields the
        // same object.
        return AssignVoicingSpeakerMyselfSerializer.INSTANCE;
    }
}
