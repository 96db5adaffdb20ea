package app.websocket;

import app.serialization.Serializer;

public final class SignalNumberSpeakersCompanion {
    public final Serializer serializer() {
        // Returns the shared SignalNumberSpeakersSerializer instance. Every call yields the same
        // object.
        return SignalNumberSpeakersSerializer.INSTANCE;
    }
}
