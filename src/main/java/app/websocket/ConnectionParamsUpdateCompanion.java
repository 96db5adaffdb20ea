package app.websocket;

import app.serialization.Serializer;

public final class ConnectionParamsUpdateCompanion {
    public final Serializer serializer() {
        // Returns the shared ConnectionParamsUpdateSerializer instance. Every call yields the same
        // object.
        return ConnectionParamsUpdateSerializer.INSTANCE;
    }
}
