package app.websocket;

import app.serialization.Serializer;

public final class Scribe2Companion {
    public final Serializer serializer() {
        // Returns the shared Scribe2Serializer instance. Every call yields the same object.
        return Scribe2Serializer.INSTANCE;
    }
}
