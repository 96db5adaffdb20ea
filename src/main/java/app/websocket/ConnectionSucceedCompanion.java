package app.websocket;

import app.serialization.Serializer;

public final class ConnectionSucceedCompanion {
    public final Serializer serializer() {
        // Returns the shared ConnectionSucceedSerializer instance. Every call yields the same
        // object.
        return ConnectionSucceedSerializer.INSTANCE;
    }
}
