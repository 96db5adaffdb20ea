package app.websocket;

import app.serialization.Serializer;

public final class AnswerCompanion {
    public final Serializer serializer() {
        // Returns the shared AnswerSerializer instance. Every call yields the same object.
        return AnswerSerializer.INSTANCE;
    }
}
