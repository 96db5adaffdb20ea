package app.websocket;

import app.serialization.Serializer;

public final class RoomStatusUpdateCompanion {
    public final Serializer serializer() {
        // Returns the shared RoomStatusUpdateSerializer instance. Every call yields the same
        // object.
        return RoomStatusUpdateSerializer.INSTANCE;
    }
}
