package app.websocket;

import app.serialization.Serializer;

public final class RoomStatusUpdateAsrCompanion {
    public final Serializer serializer() {
        // Returns the shared RoomStatusUpdateAsrSerializer instance. Every call yields the same
        // object.
        return RoomStatusUpdateAsrSerializer.INSTANCE;
    }
}
