package app.websocket;

import app.serialization.Serializer;

public final class ScribeSerializerCompanion {
    public final Serializer serializer() {
        // Returns the shared CalibrationSerializer instance. No new serializer is created.
        return CalibrationSerializer.INSTANCE;
    }
}
