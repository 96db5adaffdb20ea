package app.websocket;

import app.serialization.Serializer;

public final class StateCompanion {
    public final Serializer serializer() {
        // Returns the shared StateSerializer instance. Every call yields the same object.
        return StateSerializer.INSTANCE;
    }
}
