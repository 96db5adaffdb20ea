package app.websocket;

import app.serialization.Serializer;

public final class TranslationCompanion {
    public final Serializer serializer() {
        // Returns the shared TranslationSerializer instance. Every call yields the same object.
        return TranslationSerializer.INSTANCE;
    }
}
