package app.websocket;

import app.serialization.Serializer;

public final class RestrictionsCompanion {
    public final Serializer serializer() {
        // Returns the shared RestrictionsSerializer instance. Every call yields the same object.
        return RestrictionsSerializer.INSTANCE;
    }
}
