package app.websocket;

import app.serialization.Serializer;

public final class ErrorMessageCompanion {
    public final Serializer serializer() {
        // Returns the shared ErrorMessageSerializer instance. Every call yields the same object.
        return ErrorMessageSerializer.INSTANCE;
    }
}
